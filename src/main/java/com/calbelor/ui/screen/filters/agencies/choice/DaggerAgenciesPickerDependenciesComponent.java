/*
 * Exposes six dependencies for the agencies picker by forwarding each accessor to one of four
 * upstream API objects handed in through the builder. buildInfo comes from applicationApi,
 * filtersRepository from coreFiltersApi and searchRepository from calbelorSdkApi, while
 * deviceInfo, rxSchedulers and stringProvider all come from coreUtilsApi. All four inputs must be
 * set before build succeeds. Accessors do not cache anything, so each call asks the upstream
 * object again.
 */
package com.calbelor.ui.screen.filters.agencies.choice;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerAgenciesPickerDependenciesComponent
    implements AgenciesPickerDependenciesComponent {
  /**
   * Assigned once in the constructor and used only by buildInfo.
   */
  public final ApplicationApi applicationApi;

  /**
   * Shared by three accessors: deviceInfo, rxSchedulers and stringProvider.
   */
  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Private, so instances come only from Builder.build, which has already rejected any missing
   * input.
   */
  private DaggerAgenciesPickerDependenciesComponent(
      ApplicationApi applicationApi,
      CoreUtilsApi coreUtilsApi,
      CoreFiltersApi coreFiltersApi,
      CalbelorSdkApi calbelorSdkApi) {
    this.applicationApi = applicationApi;
    this.coreUtilsApi = coreUtilsApi;
    this.coreFiltersApi = coreFiltersApi;
    this.calbelorSdkApi = calbelorSdkApi;
  }

  /**
   * Each call returns a new, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BuildInfo buildInfo() {
    // Delegates on every call, so whatever applicationApi returns now is what callers get. A null
    // result becomes a NullPointerException carrying this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(
        coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(
        coreFiltersApi.filtersRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(
        coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(
        calbelorSdkApi.searchRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(
        coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Setters can be called in any order and repeated, and the last value set wins.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {}

    public Builder applicationApi(ApplicationApi applicationApi) {
      // Rejects null when the value is set, so a null field at build time can only mean the setter
      // was never called.
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = Preconditions.checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * Checks the inputs in declaration order and reports only the first one missing. For example,
     * with only applicationApi set, the message names CoreUtilsApi even though two more inputs are
     * also unset.
     */
    public AgenciesPickerDependenciesComponent build() {
      if (applicationApi == null) {
        throw new IllegalStateException(ApplicationApi.class.getCanonicalName() + " must be set");
      }
      if (coreUtilsApi == null) {
        throw new IllegalStateException(CoreUtilsApi.class.getCanonicalName() + " must be set");
      }
      if (coreFiltersApi == null) {
        throw new IllegalStateException(CoreFiltersApi.class.getCanonicalName() + " must be set");
      }
      if (calbelorSdkApi == null) {
        throw new IllegalStateException(
            CalbelorSdkApi.class.getCanonicalName() + " must be set");
      }
      return new DaggerAgenciesPickerDependenciesComponent(
          applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
