/*
 * Implements CoreLocationDependenciesComponent by keeping the application, network and utilities
 * APIs given to its Builder and forwarding each accessor to one of them. Application, BuildInfo
 * and MrButler come from the application API, CalbelorApi comes from the network API and
 * RxSchedulers comes from the utilities API. Each is null-checked on every call and never cached.
 * The Builder needs all three APIs before build() succeeds.
 */
package com.calbelor.dependencies.impl;

import android.app.Application;

import com.calbelor.api.CalbelorApi;
import com.calbelor.api.di.NetworkApi;
import com.calbelor.app.ApplicationApi;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCoreLocationDependenciesComponent implements CoreLocationDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final NetworkApi networkApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * The constructor takes utilities before network, matching the order in which build() passes
   * them rather than the order the fields are declared.
   */
  private DaggerCoreLocationDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, NetworkApi networkApiParam) {
    this.applicationApi = applicationApiParam;
    this.networkApi = networkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new DaggerCoreLocationDependenciesComponent.Builder();
  }

  @Override
  public Application application() {
    return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CalbelorApi calbelorApi() {
    // If the network API yields null, this throws a NullPointerException with this message instead
    // of returning null.
    return Preconditions.checkNotNull(networkApi.calbelorApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MrButler mrButler() {
    return Preconditions.checkNotNull(applicationApi.mrButler(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The setters reject null at once and return this, and a setter called twice keeps its last
   * value.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public NetworkApi networkApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder networkApi(NetworkApi networkApi) {
      this.networkApi = Preconditions.checkNotNull(networkApi);
      return this;
    }

    /**
     * The checks run in application, utilities, network order, so if several values are unset the
     * IllegalStateException names the first missing one in that sequence. The Builder keeps its
     * fields, so repeated build() calls share the same APIs.
     */
    public CoreLocationDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(networkApi, NetworkApi.class);
      return new DaggerCoreLocationDependenciesComponent(applicationApi, coreUtilsApi, networkApi);
    }
  }
}
