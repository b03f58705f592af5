/*
 * Supplies MinPricesService from a fully built OkHttpClient taken from its provider and passed to
 * NetworkModule.provideMinPricesService. The discover and places factories differ here, since they
 * take an OkHttpClient.Builder instead.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.min_prices.MinPricesService;

public final class NetworkModule_ProvideMinPricesServiceFactory implements Factory<MinPricesService> {
  public final NetworkModule module;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideMinPricesServiceFactory(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MinPricesService get() {
    // There is no caching here: every get requests a client and invokes the module method again.
    return provideMinPricesService(module, okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideMinPricesServiceFactory create(NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideMinPricesServiceFactory(module, okHttpClientProvider);
  }

  public static MinPricesService provideMinPricesService(NetworkModule instance,
      OkHttpClient okHttpClient) {
    // Throws a NullPointerException with this message if the module returns null, so get never
    // yields null.
    return Preconditions.checkNotNull(instance.provideMinPricesService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
