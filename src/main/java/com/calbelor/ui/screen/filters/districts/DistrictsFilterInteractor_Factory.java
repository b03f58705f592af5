/*
 * Builds DistrictsFilterInteractor for Dagger. It holds one Provider for each constructor
 * argument. On each get() it pulls a value from every provider and passes them to newInstance,
 * which calls the constructor in the same order. Nothing is cached here, so whether interactors or
 * their inputs are shared depends only on the providers given to create.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsFilterInteractor_Factory implements Factory<DistrictsFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersInteractor> filtersInteractorProvider;

  public final Provider<StringProvider> stringProvider;

  public DistrictsFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersInteractorProvider = filtersInteractorProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DistrictsFilterInteractor get() {
    // Every call makes a new interactor, even when the providers return the same objects each
    // time.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), filtersInteractorProvider.get(), stringProvider.get());
  }

  public static DistrictsFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringProvider) {
    return new DistrictsFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, filtersInteractorProvider, stringProvider);
  }

  /**
   * Lets a caller that already holds the four values build the interactor without wrapping them in
   * providers; get() goes through it as well.
   */
  public static DistrictsFilterInteractor newInstance(
      Filters filters,
      SearchRepository searchRepository,
      FiltersInteractor filtersInteractor,
      StringProvider stringProvider) {
    return new DistrictsFilterInteractor(filters, searchRepository, filtersInteractor, stringProvider);
  }
}
