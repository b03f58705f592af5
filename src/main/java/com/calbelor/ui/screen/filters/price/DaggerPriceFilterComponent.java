/*
 * Builds price filter presenters from one PriceFilterDependencies instance. Each presenter() call
 * creates a new PriceFilterInteractor and a new presenter, caching nothing. Every value taken from
 * the dependencies is null-checked, so a null from any of them throws a NullPointerException at
 * that point.
 */
package com.calbelor.ui.screen.filters.price;

import dagger.internal.Preconditions;

public final class DaggerPriceFilterComponent implements PriceFilterComponent {
  private final PriceFilterDependencies priceFilterDependencies;

  private DaggerPriceFilterComponent(PriceFilterDependencies priceFilterDependenciesParam) {
    this.priceFilterDependencies = priceFilterDependenciesParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private PriceFilterInteractor getPriceFilterInteractor() {
    // Arguments follow the interactor's constructor order: search repository, filters repository,
    // price formatter, currency sign formatter, profile preferences.
    return new PriceFilterInteractor(Preconditions.checkNotNull(priceFilterDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.filtersRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.priceFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.currencySignFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(priceFilterDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public PriceFilterPresenter<PriceFilterContract.View> presenter() {
    // The schedulers are fetched from the dependencies on every call, the same as the interactor's
    // inputs.
    return new PriceFilterPresenter<PriceFilterContract.View>(getPriceFilterInteractor(), Preconditions.checkNotNull(priceFilterDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    private PriceFilterDependencies priceFilterDependencies;

    private Builder() {
    }

    public Builder priceFilterDependencies(PriceFilterDependencies priceFilterDependencies) {
      this.priceFilterDependencies = Preconditions.checkNotNull(priceFilterDependencies);
      return this;
    }

    public PriceFilterComponent build() {
      // Throws IllegalStateException if priceFilterDependencies was never set; passing null to the
      // setter throws even earlier.
      Preconditions.checkBuilderRequirement(priceFilterDependencies, PriceFilterDependencies.class);
      return new DaggerPriceFilterComponent(priceFilterDependencies);
    }
  }
}
