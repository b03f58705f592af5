/*
 * Callers take a Builder from builder(), pass one AuthFeatureAvailability to
 * bindAuthFeatureAvailability and then call build, which hands that instance to the private
 * constructor. After that, authAvailability returns that same instance on every call, with no copy
 * or wrapping.
 */
package com.calbelor.core.auth.di;

import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import dagger.internal.Preconditions;

/**
 * Hands out the availability it was built with.
 */
public final class DaggerCoreAuthComponent implements CoreAuthComponent {
  public final AuthFeatureAvailability bindAuthFeatureAvailability;

  private DaggerCoreAuthComponent(AuthFeatureAvailability bindAuthFeatureAvailabilityParam) {
    this.bindAuthFeatureAvailability = bindAuthFeatureAvailabilityParam;
  }

  public static CoreAuthComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public AuthFeatureAvailability authAvailability() {
    return bindAuthFeatureAvailability;
  }

  private static final class Builder implements CoreAuthComponent.Builder {
    private AuthFeatureAvailability bindAuthFeatureAvailability;

    @Override
    public Builder bindAuthFeatureAvailability(AuthFeatureAvailability impl) {
      // checkNotNull throws at once on null, so the requirement check in build only fires when the
      // setter was never called.
      this.bindAuthFeatureAvailability = Preconditions.checkNotNull(impl);
      return this;
    }

    @Override
    public CoreAuthComponent build() {
      Preconditions.checkBuilderRequirement(bindAuthFeatureAvailability, AuthFeatureAvailability.class);
      return new DaggerCoreAuthComponent(bindAuthFeatureAvailability);
    }
  }
}
