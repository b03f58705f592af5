/*
 * Implements CoreUtilsDependenciesComponent from a single application API and exposes its
 * Application and Resources. Each accessor asks that API on every call and throws a
 * NullPointerException with the given message if the answer is null; the component stores nothing
 * besides the API itself. The Builder must receive the API before build().
 */
package com.calbelor.dependencies.impl;

import android.app.Application;
import android.content.res.Resources;

import com.calbelor.app.ApplicationApi;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCoreUtilsDependenciesComponent implements CoreUtilsDependenciesComponent {
  public final ApplicationApi applicationApi;

  private DaggerCoreUtilsDependenciesComponent(ApplicationApi applicationApiParam) {
    this.applicationApi = applicationApiParam;
  }

  public static Builder builder() {
    return new DaggerCoreUtilsDependenciesComponent.Builder();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Resources resources() {
    // Resources are fetched again on each call, so callers see whatever the application API
    // returns at that moment.
    return Preconditions.checkNotNull(applicationApi.resources(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public CoreUtilsDependenciesComponent build() {
      // If the API was never set, build() throws an IllegalStateException naming ApplicationApi.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerCoreUtilsDependenciesComponent(applicationApi);
    }
  }
}
