/*
 * Implements CoreDeveloperComponent by holding the two objects given to its builder plus a
 * preferences object made on first use and then cached. build checks that both were set, the
 * constructor wraps the preferences factory in DoubleCheck, and every developerPreferences call
 * goes through that cached provider.
 */
package com.calbelor.core.developer.di;

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One DeveloperPreferencesImpl per component, made on first use from the host's application; the
 * feature availability is the instance bound in the builder.
 */
@SuppressWarnings("unchecked")
public final class DaggerCoreDeveloperComponent implements CoreDeveloperComponent {
  public final CoreDeveloperDependencies coreDeveloperDependencies;

  public final DeveloperFeatureAvailability bindDeveloperFeatureAvailability;

  /**
   * DoubleCheck keeps the first result and locks while making it, so concurrent first calls still
   * end with one shared DeveloperPreferencesImpl.
   */
  public Provider<DeveloperPreferencesImpl> developerPreferencesImplProvider;

  private DaggerCoreDeveloperComponent(CoreDeveloperDependencies coreDeveloperDependenciesParam,
      DeveloperFeatureAvailability bindDeveloperFeatureAvailabilityParam) {
    this.coreDeveloperDependencies = coreDeveloperDependenciesParam;
    this.bindDeveloperFeatureAvailability = bindDeveloperFeatureAvailabilityParam;
    this.developerPreferencesImplProvider = DoubleCheck.provider(new Provider<DeveloperPreferencesImpl>() {
      @Override
      public DeveloperPreferencesImpl get() {
        // The application is read only when preferences are first requested, not when the
        // component is built. A null application throws NullPointerException at that first
        // request.
        return new DeveloperPreferencesImpl(Preconditions.checkNotNull(coreDeveloperDependencies.application(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  public static CoreDeveloperComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public DeveloperPreferences developerPreferences() {
    return developerPreferencesImplProvider.get();
  }

  @Override
  public DeveloperFeatureAvailability developerFeatureAvailability() {
    // Handed back exactly as bound in the builder, with no wrapper or caching.
    return bindDeveloperFeatureAvailability;
  }

  private static final class Builder implements CoreDeveloperComponent.Builder {
    private CoreDeveloperDependencies coreDeveloperDependencies;

    private DeveloperFeatureAvailability bindDeveloperFeatureAvailability;

    @Override
    public Builder coreDeveloperDependencies(CoreDeveloperDependencies dependencies) {
      // Rejects null at once, so a bad argument fails at the call site rather than at build time.
      this.coreDeveloperDependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public Builder bindDeveloperFeatureAvailability(
        DeveloperFeatureAvailability featureAvailability) {
      this.bindDeveloperFeatureAvailability = Preconditions.checkNotNull(featureAvailability);
      return this;
    }

    @Override
    public CoreDeveloperComponent build() {
      // build throws IllegalStateException if either setter was never called, so a component never
      // exists with a missing dependency.
      Preconditions.checkBuilderRequirement(coreDeveloperDependencies, CoreDeveloperDependencies.class);
      Preconditions.checkBuilderRequirement(bindDeveloperFeatureAvailability, DeveloperFeatureAvailability.class);
      return new DaggerCoreDeveloperComponent(coreDeveloperDependencies, bindDeveloperFeatureAvailability);
    }
  }
}
