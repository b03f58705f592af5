/*
 * Supplies the search form source from a module: both get() and the static method call the
 * module's provide method and check that the result isn't null, and create wraps a module in a new
 * factory.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.core.searchform.SearchFormSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFormFeatureModule_SearchFormSourceFactory implements Factory<SearchFormSource> {
  public final SearchFormFeatureModule module;

  public SearchFormFeatureModule_SearchFormSourceFactory(SearchFormFeatureModule module) {
    this.module = module;
  }

  @Override
  public SearchFormSource get() {
    return searchFormSource(module);
  }

  public static SearchFormFeatureModule_SearchFormSourceFactory create(
      SearchFormFeatureModule module) {
    return new SearchFormFeatureModule_SearchFormSourceFactory(module);
  }

  public static SearchFormSource searchFormSource(SearchFormFeatureModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.searchFormSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
