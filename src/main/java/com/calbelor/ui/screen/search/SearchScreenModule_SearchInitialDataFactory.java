/*
 * Produces SearchInitialData by resolving a SearchRepository from its provider and passing it to
 * the module's searchInitialData method. The static searchInitialData does the same with a
 * repository already in hand. Both throw a NullPointerException if the module returns null. The
 * constructor and create only store their arguments, so nothing is resolved until get runs.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchScreenModule_SearchInitialDataFactory implements Factory<SearchInitialData> {
  public final SearchScreenModule module;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public SearchScreenModule_SearchInitialDataFactory(SearchScreenModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchInitialData get() {
    // The repository is fetched again on every call, so whether callers share one instance depends
    // on how that provider is scoped.
    return searchInitialData(module, searchRepositoryProvider.get());
  }

  public static SearchScreenModule_SearchInitialDataFactory create(SearchScreenModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new SearchScreenModule_SearchInitialDataFactory(module, searchRepositoryProvider);
  }

  public static SearchInitialData searchInitialData(SearchScreenModule instance,
      SearchRepository searchRepository) {
    return Preconditions.checkNotNull(instance.searchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
