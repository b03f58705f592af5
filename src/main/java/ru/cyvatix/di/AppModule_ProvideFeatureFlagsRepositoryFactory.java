/*
 * Supplies a FeatureFlagsRepository built by AppModule.provideFeatureFlagsRepository from an
 * overridden-value storage and a default-value storage, each reached through its own Provider. get
 * resolves both and passes them to the static provideFeatureFlagsRepository, which rejects a null
 * result with NullPointerException.
 */
package ru.cyvatix.di;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
  public final AppModule module;

  public final Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider;

  public final Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider;

  /**
   * The two storage providers have different types, so the compiler rejects any swap of these
   * arguments.
   */
  public AppModule_ProvideFeatureFlagsRepositoryFactory(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    this.module = module;
    this.overriddenStorageProvider = overriddenStorageProvider;
    this.defaultStorageProvider = defaultStorageProvider;
  }

  /**
   * The overridden storage is resolved before the default one, matching the module's parameter
   * order. If either provider throws, the module is not called.
   */
  @Override
  public FeatureFlagsRepository get() {
    return provideFeatureFlagsRepository(module, overriddenStorageProvider.get(), defaultStorageProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsRepositoryFactory create(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    return new AppModule_ProvideFeatureFlagsRepositoryFactory(module, overriddenStorageProvider, defaultStorageProvider);
  }

  public static FeatureFlagsRepository provideFeatureFlagsRepository(AppModule instance,
      FeatureFlagsOverriddenValueStorage overriddenStorage,
      FeatureFlagsDefaultValueStorage defaultStorage) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsRepository(overriddenStorage, defaultStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
