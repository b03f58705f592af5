/*
 * Exposes six services by forwarding each accessor to one of four externally supplied API objects.
 * Build info comes from ApplicationApi; device info, strings and Rx schedulers from CoreUtilsApi;
 * the filters repository from CoreFiltersApi; and the search repository from CalbelorSdkApi.
 * Nothing is cached, so every call asks the underlying API again. These six accessors are the ones
 * DaggerDistrictsPickerComponent calls on its DistrictsPickerDependencies.
 */
package com.calbelor.ui.screen.filters.districts.choice;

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

public final class DaggerDistrictsPickerDependenciesComponent implements DistrictsPickerDependenciesComponent {
  /**
   * All four API references are fixed at construction and non-null, since build() checks each one.
   */
  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  public final CoreUtilsApi coreUtilsApi;

  public final ApplicationApi applicationApi;

  /**
   * Private; only Builder.build() calls it, after confirming all four arguments are set.
   */
  private DaggerDistrictsPickerDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.applicationApi = applicationApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each accessor throws NullPointerException if its API returns null, rather than handing null on
   * to the picker component.
   */
  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * All four APIs are mandatory; none has a default.
   */
  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * Each setter rejects null immediately and returns the builder for chaining; calling one twice
     * keeps the last value.
     */
    public Builder applicationApi(ApplicationApi applicationApi) {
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
     * Fails with IllegalStateException on the first unset API, checked in the order application,
     * core utils, core filters, SDK.
     */
    public DistrictsPickerDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerDistrictsPickerDependenciesComponent(applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
