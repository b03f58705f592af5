/*
 * Creates ChainsFilterInteractor instances for the dependency graph, keeping one provider per
 * constructor argument. On each get it pulls a new value from every provider and passes them to
 * newInstance in constructor order. create only wraps the providers into a factory, and
 * newInstance builds an interactor from values already in hand. No instance is cached here, so any
 * sharing comes from the providers themselves.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.filters.FiltersInteractor;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainsFilterInteractor_Factory implements Factory<ChainsFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersInteractor> filtersInteractorProvider;

  public final Provider<StringProvider> stringProvider;

  public ChainsFilterInteractor_Factory(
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
  public ChainsFilterInteractor get() {
    // The order must match the constructor: filters, search repository, filters interactor, string
    // provider.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), filtersInteractorProvider.get(), stringProvider.get());
  }

  public static ChainsFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersInteractor> filtersInteractorProvider,
      Provider<StringProvider> stringProvider) {
    return new ChainsFilterInteractor_Factory(filtersProvider, searchRepositoryProvider, filtersInteractorProvider, stringProvider);
  }

  public static ChainsFilterInteractor newInstance(
      Filters filters,
      SearchRepository searchRepository,
      FiltersInteractor filtersInteractor,
      StringProvider stringProvider) {
    // A change to the interactor's constructor must be mirrored here, in get and in the fields.
    return new ChainsFilterInteractor(filters, searchRepository, filtersInteractor, stringProvider);
  }
}
