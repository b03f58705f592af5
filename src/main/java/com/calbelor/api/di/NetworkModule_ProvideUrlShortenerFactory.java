/*
 * Supplies a UrlShortener through the module's provideUrlShortener, from BuildInfo and an
 * OkHttpClient that are both read from their providers on each get call. The client parameter is
 * named defaultClient. It has the same OkHttpClient type that the default client factory in this
 * package returns.
 */
package com.calbelor.api.di;

import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUrlShortenerFactory implements Factory<UrlShortener> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<OkHttpClient> defaultOkHttpClientProvider;

  public NetworkModule_ProvideUrlShortenerFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider, Provider<OkHttpClient> defaultOkHttpClientProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.defaultOkHttpClientProvider = defaultOkHttpClientProvider;
  }

  @Override
  public UrlShortener get() {
    // BuildInfo is requested before the client; each call pulls both again and calls the module
    // again.
    return provideUrlShortener(module, buildInfoProvider.get(), defaultOkHttpClientProvider.get());
  }

  public static NetworkModule_ProvideUrlShortenerFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<OkHttpClient> defaultOkHttpClientProvider) {
    return new NetworkModule_ProvideUrlShortenerFactory(module, buildInfoProvider, defaultOkHttpClientProvider);
  }

  public static UrlShortener provideUrlShortener(NetworkModule instance, BuildInfo buildInfo,
      OkHttpClient defaultClient) {
    // A null UrlShortener from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUrlShortener(buildInfo, defaultClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
