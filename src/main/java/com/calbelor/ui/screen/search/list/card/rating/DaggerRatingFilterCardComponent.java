/*
 * Assembles the rating card's presenter from the filters, SDK and utility APIs with no caching.
 * Every presenter() call builds a new interactor, a new Filters lookup and a new analytics
 * interactor from fresh reads of the dependencies. The builder insists on the three APIs and makes
 * a default module when none is given.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.analytics.filters.FiltersAnalytics;
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.rating.RatingFilterContract;
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Preconditions;

public final class DaggerRatingFilterCardComponent implements RatingFilterCardComponent {
  private final RatingFilterCardModule ratingFilterCardModule;

  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final CoreUtilsApi coreUtilsApi;

  private DaggerRatingFilterCardComponent(RatingFilterCardModule ratingFilterCardModuleParam,
      CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam,
      CoreUtilsApi coreUtilsApiParam) {
    // The constructor only stores these fields; nothing is resolved until presenter() is called.
    this.ratingFilterCardModule = ratingFilterCardModuleParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each dependency lookup below goes through its API every time and throws NullPointerException
   * with this message if the API yields null.
   */
  private SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The module's provider throws IllegalStateException when the repository holds no filters yet.
   */
  private Filters filters() {
    return RatingFilterCardModule_ProvideFiltersFactory.provideFilters(ratingFilterCardModule, filtersRepository());
  }

  private RatingFilterCardContract.Interactor ratingFilterCardInteractor() {
    // filtersRepository() is read twice per call here, once directly and once inside filters().
    return RatingFilterCardModule_ProvideRatingFilterInteractorFactory.provideRatingFilterInteractor(ratingFilterCardModule, searchRepository(), filtersRepository(), filters());
  }

  @Override
  public RatingFilterPresenter<? super RatingFilterContract.View> presenter() {
    // The schedulers are read at the moment the presenter is built, so a null from the utilities
    // API fails this call.
    return RatingFilterCardModule_ProvideRatingFilterPresenterFactory.provideRatingFilterPresenter(ratingFilterCardModule, ratingFilterCardInteractor(), new FiltersAnalyticsInteractor(new FiltersAnalytics()), Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private RatingFilterCardModule ratingFilterCardModule;

    private CoreFiltersApi coreFiltersApi;

    private CalbelorSdkApi calbelorSdkApi;

    private CoreUtilsApi coreUtilsApi;

    private Builder() {
    }

    public Builder ratingFilterCardModule(RatingFilterCardModule ratingFilterCardModule) {
      // Each setter rejects null at once rather than at build time.
      this.ratingFilterCardModule = Preconditions.checkNotNull(ratingFilterCardModule);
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

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public RatingFilterCardComponent build() {
      // The module has a no-argument constructor, so supplying it is optional. The three APIs are
      // required, and checkBuilderRequirement throws IllegalStateException naming the first one
      // left unset.
      if (ratingFilterCardModule == null) {
        this.ratingFilterCardModule = new RatingFilterCardModule();
      }
      Preconditions.checkBuilderRequirement(coreFiltersApi, CoreFiltersApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      return new DaggerRatingFilterCardComponent(ratingFilterCardModule, coreFiltersApi, calbelorSdkApi, coreUtilsApi);
    }
  }
}
