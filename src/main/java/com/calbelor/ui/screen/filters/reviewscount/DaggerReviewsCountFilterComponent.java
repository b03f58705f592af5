/*
 * Builds a reviews count presenter straight from FiltersComponent. Each presenter() call makes a
 * new ReviewsCountFilterInteractor from the component's filters and string provider, then passes
 * it with the schedulers to the presenter. Nothing is cached, and if any of the three component
 * methods returns null, the call throws NullPointerException.
 */
package com.calbelor.ui.screen.filters.reviewscount;

import com.calbelor.ui.screen.filters.FiltersComponent;

import dagger.internal.Preconditions;

public final class DaggerReviewsCountFilterComponent implements ReviewsCountFilterComponent {
  private final FiltersComponent filtersComponent;

  private DaggerReviewsCountFilterComponent(FiltersComponent filtersComponentParam) {
    this.filtersComponent = filtersComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called anew from presenter(), so each presenter has its own interactor.
   */
  private ReviewsCountFilterInteractor getReviewsCountFilterInteractor() {
    return new ReviewsCountFilterInteractor(Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ReviewsCountFilterPresenter presenter() {
    return new ReviewsCountFilterPresenter(getReviewsCountFilterInteractor(), Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public ReviewsCountFilterComponent build() {
      // Throws IllegalStateException when filtersComponent(...) was never called.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerReviewsCountFilterComponent(filtersComponent);
    }
  }
}
