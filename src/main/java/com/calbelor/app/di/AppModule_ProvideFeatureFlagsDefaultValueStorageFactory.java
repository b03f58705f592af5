/*
 * Wraps AppModule.provideFeatureFlagsDefaultValueStorage as a Dagger Factory of
 * FeatureFlagsDefaultValueStorage built from the Application. get() reads applicationProvider and
 * hands the result to the static method, which rejects a null storage.
 * AppModule_ProvideFeatureFlagsRepositoryFactory takes a Provider of this same type and defers
 * calling it until its Lazy is first read.
 */
package com.calbelor.app.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsDefaultValueStorageFactory implements Factory<FeatureFlagsDefaultValueStorage> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureFlagsDefaultValueStorage get() {
    // Every call runs the module method again, because this class stores no instance.
    return provideFeatureFlagsDefaultValueStorage(module, applicationProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsDefaultValueStorageFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(module, applicationProvider);
  }

  public static FeatureFlagsDefaultValueStorage provideFeatureFlagsDefaultValueStorage(
      AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsDefaultValueStorage(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
