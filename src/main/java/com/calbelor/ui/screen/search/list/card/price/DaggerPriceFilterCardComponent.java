/*
 * Implements the price filter card component from five dependency holders and a module. The
 * interactor is built from the search repository, filters repository, price and currency sign
 * formatters, and profile preferences. presenter() passes that interactor, together with
 * schedulers, the price formatter, search preferences and a new analytics interactor, to the
 * module's presenter provider. No instance is kept between calls, so each presenter() returns a
 * presenter with its own interactor and analytics objects. The presenter's type is the filters
 * screen's PriceFilterPresenter, with the card's interactor behind it.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.search.CoreSearchApi;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.ui.screen.filters.price.PriceFilterContract;
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter;
import com.calbelor.utils.di.CoreUtilsApi;
import dagger.internal.Preconditions;

public final class DaggerPriceFilterCardComponent implements PriceFilterCardComponent {
  /**
   * Created by build() when the caller supplies none.
   */
  private final PriceFilterCardModule priceFilterCardModule;

  /**
   * Each holder is kept as given, and its services are fetched again on every call rather than
   * stored.
   */
  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final CoreSearchApi coreSearchApi;

  private final CoreProfileApi coreProfileApi;

  private final CoreUtilsApi coreUtilsApi;

  private DaggerPriceFilterCardComponent(PriceFilterCardModule priceFilterCardModuleParam,
      CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam,
      CoreSearchApi coreSearchApiParam, CoreProfileApi coreProfileApiParam,
      CoreUtilsApi coreUtilsApiParam) {
    this.priceFilterCardModule = priceFilterCardModuleParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreSearchApi = coreSearchApiParam;
    this.coreProfileApi = coreProfileApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Used for both interactor and presenter construction, but each call fetches it again from the
   * search holder and null-checks it.
   */
  private PriceFormatter priceFormatter() {
    return Preconditions.checkNotNull(coreSearchApi.priceFormatter(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The arguments follow the module provider's order. A holder that returns null throws
   * NullPointerException here, before the interactor is built.
   */
  private PriceFilterCardContract.Interactor priceFilterCardInteractor() {
    return PriceFilterCardModule_ProvidePriceFilterInteractorFactory.providePriceFilterInteractor(priceFilterCardModule,
        Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method"),
        priceFormatter(),
        Preconditions.checkNotNull(coreSearchApi.currencySignFormatter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PriceFilterPresenter<? super PriceFilterContract.View> presenter() {
    // The analytics interactor is constructed directly rather than taken from a holder, so each
    // presenter gets a new one wrapping a new FiltersAnalytics.
    return PriceFilterCardModule_ProvidePriceFilterPresenterFactory.providePriceFilterPresenter(priceFilterCardModule,
        priceFilterCardInteractor(),
        Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"),
        priceFormatter(),
        Preconditions.checkNotNull(calbelorSdkApi.searchPreferences(), "Cannot return null from a non-@Nullable component method"),
        new FiltersAnalyticsInteractor(new FiltersAnalytics()));
  }

  public static final class Builder {
    private PriceFilterCardModule priceFilterCardModule;

    private CoreFiltersApi coreFiltersApi;

    private CalbelorSdkApi calbelorSdkApi;

    private CoreSearchApi coreSearchApi;

    private CoreProfileApi coreProfileApi;

    private CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder priceFilterCardModule(PriceFilterCardModule priceFilterCardModule) {
      // Each setter rejects null at once and returns the builder for chaining; setting a value
      // twice keeps the last one.
      this.priceFilterCardModule = Preconditions.checkNotNull(priceFilterCardModule);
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

    public Builder coreSearchApi(CoreSearchApi coreSearchApi) {
      this.coreSearchApi = Preconditions.checkNotNull(coreSearchApi);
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

    public PriceFilterCardComponent build() {
      // The module is optional because a default can be created; the five holders are not
      // optional.
      if (priceFilterCardModule == null) {
        this.priceFilterCardModule = new PriceFilterCardModule();
      }
      // Checked in declaration order, so when several are missing the exception names the first
      // one, with the filters holder ahead of the others.
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreSearchApi, CoreSearchApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerPriceFilterCardComponent(priceFilterCardModule, coreFiltersApi, calbelorSdkApi, coreSearchApi, coreProfileApi, coreUtilsApi);
    }
  }
}
