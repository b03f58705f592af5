/*
 * Implements CoreSearchDependenciesComponent by holding four APIs from its Builder and forwarding
 * each accessor to one of them. BuildInfo comes from the application API, CurrencyRepository and
 * SearchRepository come from the SDK API, ProfilePreferences comes from the profile API and
 * RxSchedulers comes from the utilities API. Each accessor queries its source again on every call
 * and null-checks the answer, so the component itself holds no repositories. build() refuses to
 * run until all four APIs are set.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerCoreSearchDependenciesComponent implements CoreSearchDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreProfileApi coreProfileApi;

  public final CoreUtilsApi coreUtilsApi;

  /**
   * The constructor order (application, profile, utilities, SDK) differs from the order the fields
   * are declared, and build() must pass its arguments in this order.
   */
  private DaggerCoreSearchDependenciesComponent(ApplicationApi applicationApiParam,
      CoreProfileApi coreProfileApiParam, CoreUtilsApi coreUtilsApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new DaggerCoreSearchDependenciesComponent.Builder();
  }

  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencyRepository currencyRepository() {
    // Both repositories come from the same SDK API object, so changing that API in the Builder
    // changes both at once.
    return Preconditions.checkNotNull(calbelorSdkApi.currencyRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    // A null preferences object becomes a NullPointerException here instead of reaching the code
    // that asked for it.
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Holds the four APIs until build(). Each setter throws a NullPointerException on null and
   * returns this, and a later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CalbelorSdkApi calbelorSdkApi;

    public CoreProfileApi coreProfileApi;

    public CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public CoreSearchDependenciesComponent build() {
      // The requirements are checked in constructor order, so the IllegalStateException reports
      // the first unset API among application, profile, utilities and SDK.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerCoreSearchDependenciesComponent(applicationApi, coreProfileApi, coreUtilsApi, calbelorSdkApi);
    }
  }
}
