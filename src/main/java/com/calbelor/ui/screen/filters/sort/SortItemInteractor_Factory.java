/*
 * Creates SortItemInteractor instances from providers of its three dependencies. get resolves each
 * provider at the time of the call and builds a new interactor every time. create wraps the
 * providers in a factory, and newInstance builds an interactor from values that are already
 * resolved.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortItemInteractor_Factory implements Factory<SortItemInteractor> {
  /**
   * Kept as providers, so nothing is resolved until get.
   */
  public final Provider<Sort> sortProvider;

  public final Provider<StringProvider> stringProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public SortItemInteractor_Factory(Provider<Sort> sortProvider,
      Provider<StringProvider> stringProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.sortProvider = sortProvider;
    this.stringProvider = stringProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SortItemInteractor get() {
    // Each call asks every provider again, so the interactor gets whatever instances the providers
    // hand out at that moment.
    return newInstance(sortProvider.get(), stringProvider.get(), searchRepositoryProvider.get());
  }

  public static SortItemInteractor_Factory create(Provider<Sort> sortProvider,
      Provider<StringProvider> stringProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SortItemInteractor_Factory(sortProvider, stringProvider, searchRepositoryProvider);
  }

  public static SortItemInteractor newInstance(Sort sort, StringProvider stringProvider,
      SearchRepository searchRepository) {
    return new SortItemInteractor(sort, stringProvider, searchRepository);
  }
}
