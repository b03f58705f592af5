/*
 * Supplies a FeatureFlagsDefaultValueStorage made by
 * AppModule.provideFeatureFlagsDefaultValueStorage from the Application that appProvider gives.
 * get resolves the Application and calls the static method, which rejects a null storage.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsDefaultValueStorageFactory implements Factory<FeatureFlagsDefaultValueStorage> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * The Application provider is read on each call and the module is asked again; no storage is
   * kept here.
   */
  @Override
  public FeatureFlagsDefaultValueStorage get() {
    return provideFeatureFlagsDefaultValueStorage(module, appProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsDefaultValueStorageFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(module, appProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message below.
   */
  public static FeatureFlagsDefaultValueStorage provideFeatureFlagsDefaultValueStorage(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsDefaultValueStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
