/*
 * Supplies the Filters value for the rating filter card. On every get() it takes a
 * FiltersRepository from its provider and passes it to the module's provideFilters. The Filters it
 * returns is the type that the rating interactor factory in this package takes through its own
 * Filters provider.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideFiltersFactory implements Factory<Filters> {
  public final RatingFilterCardModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public RatingFilterCardModule_ProvideFiltersFactory(RatingFilterCardModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
  }

  @Override
  public Filters get() {
    return provideFilters(module, filtersRepositoryProvider.get());
  }

  public static RatingFilterCardModule_ProvideFiltersFactory create(RatingFilterCardModule module,
      Provider<FiltersRepository> filtersRepositoryProvider) {
    return new RatingFilterCardModule_ProvideFiltersFactory(module, filtersRepositoryProvider);
  }

  public static Filters provideFilters(RatingFilterCardModule instance,
      FiltersRepository filtersRepository) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideFilters(filtersRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
