/*
 * Provides BestPricesService by handing NetworkModule an OkHttpClient fetched from its provider on
 * each get() call. provideBestPricesService can also be called directly with a ready client, and
 * both routes throw if the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.bestprices.BestPricesService;

public final class NetworkModule_ProvideBestPricesServiceFactory implements Factory<BestPricesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideBestPricesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BestPricesService get() {
    // Nothing is cached: repeated calls fetch the client and call the module again.
    return provideBestPricesService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideBestPricesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideBestPricesServiceFactory(module, okHttpClientProvider);
  }

  public static BestPricesService provideBestPricesService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // The client is passed on as given; only the result is null-checked.
    return Preconditions.checkNotNull(instance.provideBestPricesService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
