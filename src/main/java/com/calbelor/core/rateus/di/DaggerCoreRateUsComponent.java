/*
 * Builds the rate-us objects behind CoreRateUsComponent. The builder takes the required
 * dependencies, and the constructor wires two memoizing providers. rateUsConditionsTracker asks
 * the tracker provider, which in turn asks the preferences provider. Nothing is created until the
 * tracker is first requested; from then on the same tracker and the same preferences are returned.
 */
package com.calbelor.core.rateus.di;

import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.rateus.tracker.RateUsConditionsTrackerImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCoreRateUsComponent implements CoreRateUsComponent {
  public Provider<RateUsPreferencesImpl> rateUsPreferencesImplProvider;

  public Provider<RateUsConditionsTrackerImpl> rateUsConditionsTrackerImplProvider;

  private DaggerCoreRateUsComponent(CoreRateUsDependencies coreRateUsDependenciesParam) {
    initialize(coreRateUsDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreRateUsDependencies coreRateUsDependenciesParam) {
    // DoubleCheck builds the preferences once, under a lock, on the first get. A null application
    // from the dependencies throws NullPointerException with the message below at that moment, not
    // at build time.
    this.rateUsPreferencesImplProvider = DoubleCheck.provider(new Provider<RateUsPreferencesImpl>() {
      @Override
      public RateUsPreferencesImpl get() {
        return new RateUsPreferencesImpl(
            Preconditions.checkNotNull(coreRateUsDependenciesParam.application(), "Cannot return null from a non-@Nullable component method"));
      }
    });
    this.rateUsConditionsTrackerImplProvider = DoubleCheck.provider(new Provider<RateUsConditionsTrackerImpl>() {
      @Override
      public RateUsConditionsTrackerImpl get() {
        // The tracker takes the shared preferences instance, so both stay one per component.
        return new RateUsConditionsTrackerImpl(rateUsPreferencesImplProvider.get());
      }
    });
  }

  @Override
  public RateUsConditionsTracker rateUsConditionsTracker() {
    return rateUsConditionsTrackerImplProvider.get();
  }

  public static final class Builder {
    public CoreRateUsDependencies coreRateUsDependencies;

    private Builder() {
    }

    public Builder coreRateUsDependencies(CoreRateUsDependencies coreRateUsDependencies) {
      this.coreRateUsDependencies = Preconditions.checkNotNull(coreRateUsDependencies);
      return this;
    }

    public CoreRateUsComponent build() {
      // Throws IllegalStateException if coreRateUsDependencies was never called.
      Preconditions.checkBuilderRequirement(coreRateUsDependencies, CoreRateUsDependencies.class);
      return new DaggerCoreRateUsComponent(coreRateUsDependencies);
    }
  }
}
