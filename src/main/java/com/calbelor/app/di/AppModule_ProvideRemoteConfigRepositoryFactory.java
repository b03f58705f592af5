/*
 * Creates an HlRemoteConfigRepository from a RemoteConfig through
 * AppModule.provideRemoteConfigRepository. get() resolves RemoteConfig from remoteConfigProvider
 * and passes it to the static method. Instances made with create and direct callers share that
 * static method, which throws NullPointerException when the module returns null.
 */
package com.calbelor.app.di;

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRemoteConfigRepositoryFactory implements Factory<HlRemoteConfigRepository> {
  public final AppModule module;

  public final Provider<RemoteConfig> remoteConfigProvider;

  public AppModule_ProvideRemoteConfigRepositoryFactory(AppModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public HlRemoteConfigRepository get() {
    // RemoteConfig is obtained eagerly here, unlike the Lazy storages in the feature flags
    // factory, so building the repository always fetches a RemoteConfig first.
    return provideRemoteConfigRepository(module, remoteConfigProvider.get());
  }

  public static AppModule_ProvideRemoteConfigRepositoryFactory create(AppModule module,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AppModule_ProvideRemoteConfigRepositoryFactory(module, remoteConfigProvider);
  }

  public static HlRemoteConfigRepository provideRemoteConfigRepository(AppModule instance,
      RemoteConfig remoteConfig) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigRepository(remoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
