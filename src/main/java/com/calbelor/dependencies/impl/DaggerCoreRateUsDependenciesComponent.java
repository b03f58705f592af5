/*
 * Implements CoreRateUsDependenciesComponent with a single dependency, the application API, and
 * exposes only the Application that API returns, null-checked on each call. The Builder must be
 * given that API before build(); otherwise build() throws an IllegalStateException naming
 * ApplicationApi.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCoreRateUsDependenciesComponent implements CoreRateUsDependenciesComponent {
  public final ApplicationApi applicationApi;

  private DaggerCoreRateUsDependenciesComponent(ApplicationApi applicationApiParam) {
    this.applicationApi = applicationApiParam;
  }

  public static Builder builder() {
    return new DaggerCoreRateUsDependenciesComponent.Builder();
  }

  @Override
  public Application application() {
    // Nothing is cached; each call asks the application API again.
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      // Passing null fails here with a NullPointerException, before build() is ever reached.
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public CoreRateUsDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerCoreRateUsDependenciesComponent(applicationApi);
    }
  }
}
