/*
 * Assembles an OkHttpClient.Builder from BuildInfo, a Cache and an HttpLoggingInterceptor. Each is
 * fetched from its provider on get and passed in that order to the module's
 * provideOkHttpClientBuilder. The result is a builder, not a client, so whoever receives it can
 * still add settings before building. The null check covers only the builder reference.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * Cache and HttpLoggingInterceptor are the same types produced by the cache and logging
   * factories in this package, so those classes can serve as these providers.
   */
  public final Provider<Cache> cacheProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.cacheProvider = cacheProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // A new set of inputs is fetched on every call; a failing cacheProvider stops the call before
    // the logging interceptor is requested.
    return provideOkHttpClientBuilder(module, buildInfoProvider.get(), cacheProvider.get(), httpLoggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<Cache> cacheProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module, buildInfoProvider, cacheProvider, httpLoggingInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClientBuilder(NetworkModule instance,
      BuildInfo buildInfo, Cache cache, HttpLoggingInterceptor loggingInterceptor) {
    // Throws NullPointerException with this message if the module returns a null builder.
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(buildInfo, cache, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
