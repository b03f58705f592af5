/*
 * Supplies an Application, BuildInfo and DeviceInfo by forwarding each request to one of two
 * upstream APIs, ApplicationApi and CoreUtilsApi. A caller gets a Builder from builder(), passes
 * both APIs, then calls build(). Each accessor asks its API again on every call and caches
 * nothing.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Preconditions;

public final class DaggerNetworkKeysDependenciesComponent implements NetworkKeysDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  private DaggerNetworkKeysDependenciesComponent(ApplicationApi applicationApi,
      CoreUtilsApi coreUtilsApi) {
    this.applicationApi = applicationApi;
    this.coreUtilsApi = coreUtilsApi;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Application application() {
    // A null from the upstream API fails here with a NullPointerException carrying the message
    // below, instead of reaching the caller.
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      // Null is rejected at once with a NullPointerException, so the fault shows at the setter
      // call rather than at build().
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public NetworkKeysDependenciesComponent build() {
      // If a setter was never called, build() throws an IllegalStateException naming the missing
      // class. ApplicationApi is checked first, then CoreUtilsApi.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerNetworkKeysDependenciesComponent(applicationApi, coreUtilsApi);
    }
  }
}
