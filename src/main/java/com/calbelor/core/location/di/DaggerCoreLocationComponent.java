/*
 * Builds the location objects lazily and keeps one of each per component. The constructor wraps
 * three providers in DoubleCheck, so the first get creates the object and later gets return it.
 * The chain is: a LocationProvider from the module and the application; a
 * LastKnownLocationProvider over that; and a NearestLocationsProvider over the API, the build
 * info, the schedulers and that same LastKnownLocationProvider. The Builder requires the
 * dependencies and makes a new module when none is given.
 */
package com.calbelor.core.location.di;

import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.ixdelia.core.location.LocationProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One location provider, one last-known-location provider and one nearest-locations provider per
 * component, made on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerCoreLocationComponent implements CoreLocationComponent {
  public final CoreLocationModule coreLocationModule;

  public final CoreLocationDependencies coreLocationDependencies;

  public Provider<LocationProvider> provideLocationProvider;

  public Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  public Provider<NearestLocationsProvider> nearestLocationsProvider;

  private DaggerCoreLocationComponent(CoreLocationModule coreLocationModuleParam,
      CoreLocationDependencies coreLocationDependenciesParam) {
    this.coreLocationModule = coreLocationModuleParam;
    this.coreLocationDependencies = coreLocationDependenciesParam;
    // The application is fetched only when the module's factory first needs it, not when the
    // component is built.
    this.provideLocationProvider = DoubleCheck.provider(CoreLocationModule_ProvideLocationProviderFactory.create(coreLocationModuleParam, new Provider<android.app.Application>() {
      @Override
      public android.app.Application get() {
        // A null application throws NullPointerException with this message, on first use rather
        // than at build time.
        return Preconditions.checkNotNull(coreLocationDependencies.application(), "Cannot return null from a non-@Nullable component method");
      }
    }));
    this.lastKnownLocationProvider = DoubleCheck.provider(new Provider<LastKnownLocationProvider>() {
      @Override
      public LastKnownLocationProvider get() {
        // Both the last-known provider and the nearest-locations provider share the single
        // LocationProvider kept by DoubleCheck.
        return new LastKnownLocationProvider(provideLocationProvider.get());
      }
    });
    this.nearestLocationsProvider = DoubleCheck.provider(new Provider<NearestLocationsProvider>() {
      @Override
      public NearestLocationsProvider get() {
        // Each dependency is checked for null on the first call. The LastKnownLocationProvider
        // passed in is the same instance that lastKnownLocationProvider() returns.
        return new NearestLocationsProvider(Preconditions.checkNotNull(coreLocationDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreLocationDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), lastKnownLocationProvider.get(), Preconditions.checkNotNull(coreLocationDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LastKnownLocationProvider lastKnownLocationProvider() {
    // Returns the same instance on every call.
    return lastKnownLocationProvider.get();
  }

  @Override
  public NearestLocationsProvider nearestLocationsProvider() {
    return nearestLocationsProvider.get();
  }

  public static final class Builder {
    public CoreLocationModule coreLocationModule;

    public CoreLocationDependencies coreLocationDependencies;

    private Builder() {
    }

    public Builder coreLocationModule(CoreLocationModule coreLocationModule) {
      // Passing null throws NullPointerException at once.
      this.coreLocationModule = Preconditions.checkNotNull(coreLocationModule);
      return this;
    }

    public Builder coreLocationDependencies(CoreLocationDependencies coreLocationDependencies) {
      this.coreLocationDependencies = Preconditions.checkNotNull(coreLocationDependencies);
      return this;
    }

    public CoreLocationComponent build() {
      if (coreLocationModule == null) {
        this.coreLocationModule = new CoreLocationModule();
      }
      // Throws IllegalStateException if the dependencies were never set.
      Preconditions.checkBuilderRequirement(coreLocationDependencies, CoreLocationDependencies.class);
      return new DaggerCoreLocationComponent(coreLocationModule, coreLocationDependencies);
    }
  }
}
