/*
 * Adapts the module's history method to a Dagger Provider. get() resolves the hosts config and a
 * client, and the module puts a Retrofit service with that client on the hosts config's apiUrl; a
 * null result is rejected with an exception.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.history.HistoryService;

/**
 * Dagger factory for HistoryService, which depends on the hosts config, the OkHttpClient binding
 * and the profile storage.
 */
public final class NetworkModule_ProvideHistoryServiceFactory implements Factory<HistoryService> {
  public final NetworkModule module;

  public final Provider<HostsConfig> hostsConfigProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideHistoryServiceFactory(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.hostsConfigProvider = hostsConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public HistoryService get() {
    return provideHistoryService(module, hostsConfigProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideHistoryServiceFactory create(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideHistoryServiceFactory(module, hostsConfigProvider, okHttpClientProvider);
  }

  public static HistoryService provideHistoryService(NetworkModule instance,
      HostsConfig hostsConfig, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(instance.provideHistoryService(hostsConfig, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
