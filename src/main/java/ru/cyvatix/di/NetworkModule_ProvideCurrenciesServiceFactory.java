/*
 * Adapts the module's currencies method to a Dagger Provider: get() resolves the hosts config and
 * the default client from their providers and passes them on, and the static method turns a null
 * result into an exception.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.currencies.CurrenciesService;

/**
 * Dagger factory for CurrenciesService, which depends on the hosts config and the OkHttpClient
 * binding.
 */
public final class NetworkModule_ProvideCurrenciesServiceFactory implements Factory<CurrenciesService> {
  public final NetworkModule module;

  /**
   * Its apiUrl becomes the service's base URL, read each time the module is called.
   */
  public final Provider<HostsConfig> hostsConfigProvider;

  /**
   * The unqualified default client, so currency requests carry no JWT.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideCurrenciesServiceFactory(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.hostsConfigProvider = hostsConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CurrenciesService get() {
    return provideCurrenciesService(module, hostsConfigProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideCurrenciesServiceFactory create(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideCurrenciesServiceFactory(module, hostsConfigProvider, okHttpClientProvider);
  }

  public static CurrenciesService provideCurrenciesService(NetworkModule instance,
      HostsConfig hostsConfig, OkHttpClient okHttpClient) {
    // The static form lets callers build the service from instances they already hold, without a
    // provider.
    return Preconditions.checkNotNull(instance.provideCurrenciesService(hostsConfig, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
