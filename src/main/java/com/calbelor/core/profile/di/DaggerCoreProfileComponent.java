/*
 * Makes and keeps the profile preferences for a CoreProfileComponent. The builder needs only the
 * dependencies. Because creation is wrapped in DoubleCheck, profilePreferences() builds
 * ProfilePreferencesImpl on its first call and returns that same object after that.
 */
package com.calbelor.core.profile.di;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One ProfilePreferencesImpl per component, made on first use from the host's application and
 * build info.
 */
@SuppressWarnings("unchecked")
public final class DaggerCoreProfileComponent implements CoreProfileComponent {
  public final CoreProfileDependencies coreProfileDependencies;

  public Provider<ProfilePreferencesImpl> profilePreferencesImplProvider;

  private DaggerCoreProfileComponent(CoreProfileDependencies coreProfileDependenciesParam) {
    this.coreProfileDependencies = coreProfileDependenciesParam;
    this.profilePreferencesImplProvider = DoubleCheck.provider(new Provider<ProfilePreferencesImpl>() {
      @Override
      public ProfilePreferencesImpl get() {
        // The application and build info are null-checked only on this first call, so a missing
        // one fails at first use rather than at build time.
        return new ProfilePreferencesImpl(Preconditions.checkNotNull(coreProfileDependencies.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(coreProfileDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // Hands out the implementation typed as the ProfilePreferences interface; every call returns
    // the same object.
    return profilePreferencesImplProvider.get();
  }

  public static final class Builder {
    public CoreProfileDependencies coreProfileDependencies;

    private Builder() {
    }

    public Builder coreProfileDependencies(CoreProfileDependencies coreProfileDependencies) {
      this.coreProfileDependencies = Preconditions.checkNotNull(coreProfileDependencies);
      return this;
    }

    public CoreProfileComponent build() {
      // Throws IllegalStateException when coreProfileDependencies was never set.
      Preconditions.checkBuilderRequirement(coreProfileDependencies, CoreProfileDependencies.class);
      return new DaggerCoreProfileComponent(coreProfileDependencies);
    }
  }
}
