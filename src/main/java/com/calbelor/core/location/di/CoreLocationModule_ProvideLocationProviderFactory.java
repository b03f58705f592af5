/*
 * Supplies a LocationProvider for Dagger: each get() fetches the Application from its provider and
 * passes it to the module's provideLocationProvider. The static create and provideLocationProvider
 * methods let the caller build the factory or run the provision directly, and a null result from
 * the module throws a NullPointerException instead of being returned.
 */
package com.calbelor.core.location.di;

import android.app.Application;

import com.ixdelia.core.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreLocationModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  public final CoreLocationModule module;

  public final Provider<Application> applicationProvider;

  public CoreLocationModule_ProvideLocationProviderFactory(CoreLocationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationProvider get() {
    // Nothing is cached here, so any scoping comes from whatever wraps this factory.
    return provideLocationProvider(module, applicationProvider.get());
  }

  public static CoreLocationModule_ProvideLocationProviderFactory create(CoreLocationModule module,
      Provider<Application> applicationProvider) {
    return new CoreLocationModule_ProvideLocationProviderFactory(module, applicationProvider);
  }

  public static LocationProvider provideLocationProvider(CoreLocationModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocationProvider(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
