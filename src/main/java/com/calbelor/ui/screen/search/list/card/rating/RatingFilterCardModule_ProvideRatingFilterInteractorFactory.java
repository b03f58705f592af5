/*
 * Builds the rating filter card's interactor. get() pulls a SearchRepository, a FiltersRepository
 * and a Filters value from three providers and passes them to the module's
 * provideRatingFilterInteractor. The Filters argument has the type made by the Filters factory in
 * this package. The interactor type is the one the rating presenter factory asks for, so these
 * classes can be chained. The static helper adds a null check, and create() does the same as the
 * constructor.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideRatingFilterInteractorFactory implements Factory<RatingFilterCardContract.Interactor> {
  public final RatingFilterCardModule module;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<Filters> filtersProvider;

  public RatingFilterCardModule_ProvideRatingFilterInteractorFactory(
      RatingFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider, Provider<Filters> filtersProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.filtersProvider = filtersProvider;
  }

  @Override
  public RatingFilterCardContract.Interactor get() {
    // Providers are asked in argument order on every call, and nothing is kept between calls.
    return provideRatingFilterInteractor(module, searchRepositoryProvider.get(), filtersRepositoryProvider.get(), filtersProvider.get());
  }

  public static RatingFilterCardModule_ProvideRatingFilterInteractorFactory create(
      RatingFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider, Provider<Filters> filtersProvider) {
    return new RatingFilterCardModule_ProvideRatingFilterInteractorFactory(module, searchRepositoryProvider, filtersRepositoryProvider, filtersProvider);
  }

  public static RatingFilterCardContract.Interactor provideRatingFilterInteractor(
      RatingFilterCardModule instance, SearchRepository searchRepository,
      FiltersRepository filtersRepository, Filters filters) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideRatingFilterInteractor(searchRepository, filtersRepository, filters), "Cannot return null from a non-@Nullable @Provides method");
  }
}
