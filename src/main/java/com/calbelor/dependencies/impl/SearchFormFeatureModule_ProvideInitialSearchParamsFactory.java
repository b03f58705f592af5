/*
 * Wraps a SearchFormFeatureModule as a Factory of SearchParams so the initial search parameters
 * can be fetched on demand. Both get() and the static provideInitialSearchParams call the module
 * on each request, with no caching and no null check, in line with the @Nullable marking.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class SearchFormFeatureModule_ProvideInitialSearchParamsFactory implements Factory<SearchParams> {
  public final SearchFormFeatureModule module;

  public SearchFormFeatureModule_ProvideInitialSearchParamsFactory(SearchFormFeatureModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public SearchParams get() {
    return provideInitialSearchParams(module);
  }

  public static SearchFormFeatureModule_ProvideInitialSearchParamsFactory create(
      SearchFormFeatureModule module) {
    // The module is stored without a null check, so a null module only fails with a
    // NullPointerException once get() runs.
    return new SearchFormFeatureModule_ProvideInitialSearchParamsFactory(module);
  }

  @Nullable
  public static SearchParams provideInitialSearchParams(SearchFormFeatureModule instance) {
    return instance.provideInitialSearchParams();
  }
}
