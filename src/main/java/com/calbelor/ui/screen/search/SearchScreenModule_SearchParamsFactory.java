/*
 * Produces SearchParams from SearchInitialData: get resolves the initial data through its provider
 * and hands it to the module's searchParams method, rejecting a null result. When that provider is
 * SearchScreenModule_SearchInitialDataFactory, each get here first runs that factory's full path,
 * repository included.
 */
package com.calbelor.ui.screen.search;

import com.calbelor.sdk.model.SearchInitialData;
import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchScreenModule_SearchParamsFactory implements Factory<SearchParams> {
  public final SearchScreenModule module;

  public final Provider<SearchInitialData> searchInitialDataProvider;

  public SearchScreenModule_SearchParamsFactory(SearchScreenModule module,
      Provider<SearchInitialData> searchInitialDataProvider) {
    this.module = module;
    this.searchInitialDataProvider = searchInitialDataProvider;
  }

  @Override
  public SearchParams get() {
    // The initial data is resolved before the module is called, so a failure in that provider
    // means searchParams never runs.
    return searchParams(module, searchInitialDataProvider.get());
  }

  public static SearchScreenModule_SearchParamsFactory create(SearchScreenModule module,
      Provider<SearchInitialData> searchInitialDataProvider) {
    return new SearchScreenModule_SearchParamsFactory(module, searchInitialDataProvider);
  }

  public static SearchParams searchParams(SearchScreenModule instance,
      SearchInitialData searchInitialData) {
    // A null from searchParams becomes a NullPointerException here, so consumers never receive a
    // null SearchParams.
    return Preconditions.checkNotNull(instance.searchParams(searchInitialData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
