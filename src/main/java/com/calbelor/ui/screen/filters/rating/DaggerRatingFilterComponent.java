/*
 * Builds the rating presenter from a RatingFilterDependencies and a FiltersModule, and makes every
 * object anew on each presenter() call. getFilters asks FiltersModule to make Filters from the
 * dependencies' filters repository. getRatingFilterInteractor pairs that result with the search
 * repository, and presenter() adds the schedulers. No value is held between calls, so each
 * presenter() call runs provideFilters again.
 */
package com.calbelor.ui.screen.filters.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.calbelor.ui.screen.filters.FiltersComponent_FiltersModule_ProvideFiltersFactory;

import dagger.internal.Preconditions;

public final class DaggerRatingFilterComponent implements RatingFilterComponent {
  /**
   * Held only so getFilters can call provideFilters on it; Builder supplies a default instance
   * when the caller gives none.
   */
  private final FiltersComponent.FiltersModule filtersModule;

  private final RatingFilterDependencies ratingFilterDependencies;

  private DaggerRatingFilterComponent(FiltersComponent.FiltersModule filtersModuleParam,
      RatingFilterDependencies ratingFilterDependenciesParam) {
    this.filtersModule = filtersModuleParam;
    this.ratingFilterDependencies = ratingFilterDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private Filters getFilters() {
    // A null filters repository throws NullPointerException before provideFilters runs.
    return FiltersComponent_FiltersModule_ProvideFiltersFactory.provideFilters(filtersModule, Preconditions.checkNotNull(ratingFilterDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private RatingFilterInteractor getRatingFilterInteractor() {
    return new RatingFilterInteractor(getFilters(), Preconditions.checkNotNull(ratingFilterDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public RatingFilterPresenter<RatingFilterContract.View> presenter() {
    return RatingFilterPresenter_Factory.<RatingFilterContract.View>newInstance(getRatingFilterInteractor(), Preconditions.checkNotNull(ratingFilterDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private FiltersComponent.FiltersModule filtersModule;

    private RatingFilterDependencies ratingFilterDependencies;

    private Builder() {
    }

    public Builder filtersModule(FiltersComponent.FiltersModule filtersModule) {
      this.filtersModule = Preconditions.checkNotNull(filtersModule);
      return this;
    }

    public Builder ratingFilterDependencies(RatingFilterDependencies ratingFilterDependencies) {
      this.ratingFilterDependencies = Preconditions.checkNotNull(ratingFilterDependencies);
      return this;
    }

    public RatingFilterComponent build() {
      if (filtersModule == null) {
        // FiltersModule is optional; when the caller gave none, one is made with its no-argument
        // constructor.
        this.filtersModule = new FiltersComponent.FiltersModule();
      }
      // RatingFilterDependencies has no default, and leaving it out throws IllegalStateException
      // here.
      Preconditions.checkBuilderRequirement(ratingFilterDependencies, RatingFilterDependencies.class);
      return new DaggerRatingFilterComponent(filtersModule, ratingFilterDependencies);
    }
  }
}
