/*
 * Adapts the module's assisted booking method to a Dagger Provider. get() takes the two @Named
 * interceptors from their providers, the module builds a client of just those two with a Retrofit
 * service on it, and the static method checks the result for null. create() and the constructor do
 * the same.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.api.assistedbooking.AssistedBookingService;

/**
 * Dagger factory for the assisted booking service, built on the shared OkHttpClient binding.
 */
public final class NetworkModule_ProvideAssistedBookingServiceFactory implements Factory<AssistedBookingService> {
  public final NetworkModule module;

  /**
   * Supplies the ASSISTED_ERROR_INTERCEPTOR binding; being passed first makes it the outer
   * interceptor, which sees responses after logging has.
   */
  public final Provider<Interceptor> assistedErrorInterceptorProvider;

  public final Provider<Interceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideAssistedBookingServiceFactory(NetworkModule module,
      Provider<Interceptor> assistedErrorInterceptorProvider, Provider<Interceptor> loggingInterceptorProvider) {
    this.module = module;
    this.assistedErrorInterceptorProvider = assistedErrorInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public AssistedBookingService get() {
    // The interceptors are resolved from the providers on every call, and no service is cached here.
    return provideAssistedBookingService(module, assistedErrorInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAssistedBookingServiceFactory create(NetworkModule module,
      Provider<Interceptor> assistedErrorInterceptorProvider, Provider<Interceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideAssistedBookingServiceFactory(module, assistedErrorInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * The arguments go to the module in this order, which is also the order in which its client adds
   * them.
   */
  public static AssistedBookingService provideAssistedBookingService(NetworkModule instance,
      Interceptor assistedErrorInterceptor, Interceptor loggingInterceptor) {
    // A null service from the module triggers Dagger's non-null check with this message.
    return Preconditions.checkNotNull(instance.provideAssistedBookingService(assistedErrorInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
