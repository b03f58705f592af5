/*
 * Wraps AppModule.provideFeatureFlagsOverriddenValueStorage as a Dagger Factory of
 * FeatureFlagsOverriddenValueStorage, built from the Application that applicationProvider
 * supplies. get() resolves the Application and then calls the static method, which throws
 * NullPointerException if the module returns null. AppModule_ProvideFeatureFlagsRepositoryFactory
 * accepts a Provider of this type as its overridden storage and only calls it through a Lazy.
 */
package com.calbelor.app.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory implements Factory<FeatureFlagsOverriddenValueStorage> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeatureFlagsOverriddenValueStorage get() {
    // No instance is kept here, so two get() calls run the module method twice.
    return provideFeatureFlagsOverriddenValueStorage(module, applicationProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(module, applicationProvider);
  }

  public static FeatureFlagsOverriddenValueStorage provideFeatureFlagsOverriddenValueStorage(
      AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideFeatureFlagsOverriddenValueStorage(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
