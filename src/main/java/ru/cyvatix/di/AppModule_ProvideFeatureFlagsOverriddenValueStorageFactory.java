/*
 * Supplies a FeatureFlagsOverriddenValueStorage made by
 * AppModule.provideFeatureFlagsOverriddenValueStorage from the Application that appProvider gives.
 * get resolves the Application and calls the static provideFeatureFlagsOverriddenValueStorage,
 * which null-checks the result before returning it.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory implements Factory<FeatureFlagsOverriddenValueStorage> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Reads the Application provider on every call. This factory stores no storage object, so any
   * reuse depends on the module.
   */
  @Override
  public FeatureFlagsOverriddenValueStorage get() {
    return provideFeatureFlagsOverriddenValueStorage(module, appProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(module, appProvider);
  }

  /**
   * Usable without a factory instance; a null result throws NullPointerException.
   */
  public static FeatureFlagsOverriddenValueStorage provideFeatureFlagsOverriddenValueStorage(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsOverriddenValueStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
