/*
 * Supplies the values a chain picker needs by forwarding each accessor to one of four API objects.
 * BuildInfo comes from ApplicationApi; DeviceInfo, RxSchedulers and StringProvider come from
 * CoreUtilsApi; FiltersRepository comes from CoreFiltersApi; SearchRepository comes from
 * CalbelorSdkApi. Nothing is cached, so every accessor call delegates again and throws
 * NullPointerException if the API returns null. The Builder must receive all four APIs before
 * build succeeds.
 */
package com.calbelor.ui.screen.filters.chain.choice;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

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

public final class DaggerChainsPickerDependenciesComponent implements ChainsPickerDependenciesComponent {
  public final ApplicationApi applicationApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CoreFiltersApi coreFiltersApi;

  public final CalbelorSdkApi calbelorSdkApi;

  private DaggerChainsPickerDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each accessor below reads through the stored API object on every call. Repeated calls
   * therefore return whatever the API returns at that moment.
   */
  @Override
  public BuildInfo buildInfo() {
    return checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The picker component's presenter() reads this accessor directly, so a null here surfaces while
   * a presenter is being created.
   */
  @Override
  public RxSchedulers rxSchedulers() {
    return checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public ApplicationApi applicationApi;

    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    /**
     * Each setter rejects null with NullPointerException. Setters may be called in any order, and
     * a later call replaces an earlier value.
     */
    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = checkNotNull(applicationApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreFiltersApi(CoreFiltersApi coreFiltersApi) {
      this.coreFiltersApi = checkNotNull(coreFiltersApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * No API has a default here. The first one still unset makes checkBuilderRequirement throw
     * IllegalStateException naming that class, and the checks run in the order shown.
     */
    public ChainsPickerDependenciesComponent build() {
      checkBuilderRequirement(applicationApi, ApplicationApi.class);
      checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerChainsPickerDependenciesComponent(applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
