/*
 * Supplies an OkHttpClient.Builder by giving NetworkModule a base builder, a JwtHeaderInterceptor
 * and an Interceptor held as the unauthorized interceptor. get() fetches the base builder first,
 * then the two interceptors, and forwards them; the builder the module returns must be non-null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import ru.cyvatix.api.JwtHeaderInterceptor;

public final class NetworkModule_ProvideAuthOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  /**
   * This shares its type with the factory's own output, so only the graph's wiring tells the two
   * apart. Passing this factory to itself here would make get() recurse without end.
   */
  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider;

  /**
   * Kept as the general Interceptor type, so any interceptor provider type-checks in this slot.
   */
  public final Provider<Interceptor> unauthorizedInterceptorProvider;

  public NetworkModule_ProvideAuthOkHttpClientBuilderFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<Interceptor> unauthorizedInterceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.jwtHeaderInterceptorProvider = jwtHeaderInterceptorProvider;
    this.unauthorizedInterceptorProvider = unauthorizedInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideAuthOkHttpClientBuilder(module, builderProvider.get(), jwtHeaderInterceptorProvider.get(), unauthorizedInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAuthOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider,
      Provider<JwtHeaderInterceptor> jwtHeaderInterceptorProvider,
      Provider<Interceptor> unauthorizedInterceptorProvider) {
    return new NetworkModule_ProvideAuthOkHttpClientBuilderFactory(module, builderProvider, jwtHeaderInterceptorProvider, unauthorizedInterceptorProvider);
  }

  public static OkHttpClient.Builder provideAuthOkHttpClientBuilder(NetworkModule instance, OkHttpClient.Builder builder,
      JwtHeaderInterceptor jwtHeaderInterceptor, Interceptor unauthorizedInterceptor) {
    return Preconditions.checkNotNull(instance.provideAuthOkHttpClientBuilder(builder, jwtHeaderInterceptor, unauthorizedInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
