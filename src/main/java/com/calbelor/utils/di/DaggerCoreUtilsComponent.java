/*
 * Implements the component by calling the module factories' static methods on each accessor call.
 * Nothing is cached, so colorProvider, stringProvider, deviceInfo and distanceFormatter return a
 * new object every time, while rxSchedulers returns the module's shared one. The only way to
 * construct it is builder(), which requires the dependencies and fills in a default module.
 */
package com.calbelor.utils.di;

import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

/**
 * Colours and strings from the host's resources, read anew on each call.
 */
public final class DaggerCoreUtilsComponent implements CoreUtilsComponent {
  /**
   * Set once at construction; every accessor goes through it.
   */
  public final CoreUtilsModule coreUtilsModule;

  /**
   * resources() is asked for on every Resources-based accessor call, not once.
   */
  public final CoreUtilsDependencies coreUtilsDependencies;

  private DaggerCoreUtilsComponent(CoreUtilsModule coreUtilsModuleParam,
      CoreUtilsDependencies coreUtilsDependenciesParam) {
    this.coreUtilsModule = coreUtilsModuleParam;
    this.coreUtilsDependencies = coreUtilsDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ColorProvider colorProvider() {
    // A null from resources() throws NullPointerException here, before the module runs.
    return CoreUtilsModule_ProvideColorProviderFactory.provideColorProvider(coreUtilsModule, Preconditions.checkNotNull(coreUtilsDependencies.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public StringProvider stringProvider() {
    return CoreUtilsModule_ProvideStringProviderFactory.provideStringProvider(coreUtilsModule, Preconditions.checkNotNull(coreUtilsDependencies.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return CoreUtilsModule_ProvideRxSchedulersFactory.provideRxSchedulers(coreUtilsModule);
  }

  @Override
  public DeviceInfo deviceInfo() {
    return CoreUtilsModule_ProvideDeviceInfoFactory.provideDeviceInfo(coreUtilsModule, Preconditions.checkNotNull(coreUtilsDependencies.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    // Goes through this component's own stringProvider(), so each formatter gets a fresh
    // StringProvider over the current resources.
    return CoreUtilsModule_ProvideDistanceFormatterFactory.provideDistanceFormatter(coreUtilsModule, stringProvider());
  }

  public static final class Builder {
    public CoreUtilsModule coreUtilsModule;

    public CoreUtilsDependencies coreUtilsDependencies;

    /**
     * Private, so builder() is the only entry point.
     */
    private Builder() {
    }

    public Builder coreUtilsModule(CoreUtilsModule coreUtilsModule) {
      // A null argument throws at once, not at build time.
      this.coreUtilsModule = Preconditions.checkNotNull(coreUtilsModule);
      return this;
    }

    public Builder coreUtilsDependencies(CoreUtilsDependencies coreUtilsDependencies) {
      this.coreUtilsDependencies = Preconditions.checkNotNull(coreUtilsDependencies);
      return this;
    }

    /**
     * Example: builder().coreUtilsDependencies(deps).build() gets a new CoreUtilsModule, while
     * leaving out coreUtilsDependencies makes checkBuilderRequirement throw IllegalStateException.
     */
    public CoreUtilsComponent build() {
      if (coreUtilsModule == null) {
        this.coreUtilsModule = new CoreUtilsModule();
      }
      Preconditions.checkBuilderRequirement(coreUtilsDependencies, CoreUtilsDependencies.class);
      return new DaggerCoreUtilsComponent(coreUtilsModule, coreUtilsDependencies);
    }
  }
}
