/*
 * Builds a FeatureFlagsRepository from AppModule and passes both flag storages as Dagger Lazy
 * handles rather than ready instances. get() wraps the overridden and default storage providers
 * with DoubleCheck.lazy and calls the static provideFeatureFlagsRepository, which null-checks the
 * module's result. Creating either storage is therefore put off until the repository first calls
 * get() on its Lazy.
 */
package com.calbelor.app.di;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
  public final AppModule module;

  /**
   * The overridden storage comes before the default storage both in the constructor and in the
   * module call.
   */
  public final Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider;

  public final Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider;

  public AppModule_ProvideFeatureFlagsRepositoryFactory(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    this.module = module;
    this.overriddenStorageProvider = overriddenStorageProvider;
    this.defaultStorageProvider = defaultStorageProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    // New Lazy wrappers are made on each call, so each repository memoizes its own storages: the
    // first Lazy.get() calls the provider and later calls return that same object. Two
    // repositories from two get() calls do not share these caches.
    return provideFeatureFlagsRepository(module, DoubleCheck.lazy(overriddenStorageProvider), DoubleCheck.lazy(defaultStorageProvider));
  }

  public static AppModule_ProvideFeatureFlagsRepositoryFactory create(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    return new AppModule_ProvideFeatureFlagsRepositoryFactory(module, overriddenStorageProvider, defaultStorageProvider);
  }

  public static FeatureFlagsRepository provideFeatureFlagsRepository(AppModule instance,
      Lazy<FeatureFlagsOverriddenValueStorage> overriddenStorage,
      Lazy<FeatureFlagsDefaultValueStorage> defaultStorage) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsRepository(overriddenStorage, defaultStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
