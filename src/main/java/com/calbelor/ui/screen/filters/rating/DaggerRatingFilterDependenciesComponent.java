/*
 * Forwards three dependencies from three upstream APIs, which a caller supplies through the
 * Builder before calling build. The component keeps only the API references it is given and holds
 * no cached results. Each accessor asks its API again on every call, so repeated calls return
 * whatever that API returns at that moment.
 */
package com.calbelor.ui.screen.filters.rating;

import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerRatingFilterDependenciesComponent implements RatingFilterDependenciesComponent {
  public final CoreFiltersApi coreFiltersApi;

  public final CoreUtilsApi coreUtilsApi;

  public final CalbelorSdkApi calbelorSdkApi;

  /**
   * Private so that instances only come from Builder.build, after all three APIs have been
   * checked; the parameter order here differs from the field order, so keep call sites in step.
   */
  private DaggerRatingFilterDependenciesComponent(CoreUtilsApi coreUtilsApiParam,
      CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FiltersRepository filtersRepository() {
    // Turns a null from the upstream API into a NullPointerException with this message instead of
    // returning null to a caller that expects a value.
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    public CoreUtilsApi coreUtilsApi;

    public CoreFiltersApi coreFiltersApi;

    public CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      // Rejects null at once with a NullPointerException, so a missing API at build time can only
      // mean this setter was never called.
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

    public RatingFilterDependenciesComponent build() {
      // Each check throws IllegalStateException naming the class whose setter was never called;
      // the setters may be called in any order.
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerRatingFilterDependenciesComponent(coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
