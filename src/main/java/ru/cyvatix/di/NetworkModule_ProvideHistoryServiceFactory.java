package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.history.HistoryService;
import ru.cyvatix.repositories.profile.ProfileStorage;

/**
 * Dagger factory for HistoryService, which depends on the hosts config, the OkHttpClient binding
 * and the profile storage.
 */
public final class NetworkModule_ProvideHistoryServiceFactory implements Factory<HistoryService> {
  public final NetworkModule module;

  public final Provider<HostsConfig> hostsConfigProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public NetworkModule_ProvideHistoryServiceFactory(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    this.module = module;
    this.hostsConfigProvider = hostsConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.profileStorageProvider = profileStorageProvider;
  }

  @Override
  public HistoryService get() {
    return provideHistoryService(module, hostsConfigProvider.get(), okHttpClientProvider.get(), profileStorageProvider.get());
  }

  public static NetworkModule_ProvideHistoryServiceFactory create(NetworkModule module,
      Provider<HostsConfig> hostsConfigProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<ProfileStorage> profileStorageProvider) {
    return new NetworkModule_ProvideHistoryServiceFactory(module, hostsConfigProvider, okHttpClientProvider, profileStorageProvider);
  }

  public static HistoryService provideHistoryService(NetworkModule instance,
      HostsConfig hostsConfig, OkHttpClient okHttpClient, ProfileStorage profileStorage) {
    return Preconditions.checkNotNull(instance.provideHistoryService(hostsConfig, okHttpClient, profileStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
