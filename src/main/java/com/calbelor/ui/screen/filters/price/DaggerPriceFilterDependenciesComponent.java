/*
 * Implements PriceFilterDependenciesComponent by forwarding each method to one of five upstream
 * APIs. The utilities API gives the schedulers and the distance formatter, and the search API
 * gives both price formatters. The filters API gives the filters repository, the SDK API gives the
 * search repository, and the profile API gives the preferences. Nothing is cached: each call asks
 * the upstream API again, and a null answer throws a NullPointerException.
 */
package com.calbelor.ui.screen.filters.price;

import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerPriceFilterDependenciesComponent implements PriceFilterDependenciesComponent {
  /**
   * These five APIs are fixed at construction and never replaced.
   */
  private final CoreUtilsApi coreUtilsApi;

  private final CoreSearchApi coreSearchApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final CoreProfileApi coreProfileApi;

  /**
   * Private: the only caller is Builder.build, which has already checked that all five are set.
   */
  private DaggerPriceFilterDependenciesComponent(CoreUtilsApi coreUtilsApiParam,
      CoreSearchApi coreSearchApiParam, CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam, CoreProfileApi coreProfileApiParam) {
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreProfileApi = coreProfileApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RxSchedulers rxSchedulers() {
    // coreUtilsApi backs both this method and distanceFormatter.
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PriceFormatter priceFormatter() {
    // Both price formatters come from coreSearchApi and are looked up afresh on every call.
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DistanceFormatter distanceFormatter() {
    return Preconditions.checkNotNull(coreUtilsApi.distanceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    // The filters repository comes from the filters API, while the search repository below comes
    // from the SDK API.
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ProfilePreferences profilePreferences() {
    return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Collects the five APIs before build. Each setter throws at once on null, and calling a setter
   * again replaces the earlier value.
   */
  public static final class Builder {
    private CoreUtilsApi coreUtilsApi;

    private CoreSearchApi coreSearchApi;

    private CoreFiltersApi coreFiltersApi;

    private CalbelorSdkApi calbelorSdkApi;

    private CoreProfileApi coreProfileApi;

    private Builder() {
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
      this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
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

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    /**
     * Checks the APIs in this fixed order and throws IllegalStateException for the first one that
     * is missing, so nothing is built without all five.
     */
    public PriceFilterDependenciesComponent build() {
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      return new DaggerPriceFilterDependenciesComponent(coreUtilsApi, coreSearchApi, coreFiltersApi, calbelorSdkApi, coreProfileApi);
    }
  }
}
