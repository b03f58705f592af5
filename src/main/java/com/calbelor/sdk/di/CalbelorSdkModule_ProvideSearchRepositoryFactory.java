/*
 * Yields a SearchRepository from the module's provideSearchRepository, which needs
 * SearchPreferences and a SearchEngine. get draws one of each from its provider and routes them
 * through the static provideSearchRepository, where a null return becomes a NullPointerException.
 * Nothing is cached here: two get calls ask both providers again and call the module twice, unless
 * the providers themselves are scoped.
 */
package com.calbelor.sdk.di;

import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.engine.SearchEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalbelorSdkModule_ProvideSearchRepositoryFactory implements Factory<SearchRepository> {
  public final CalbelorSdkModule module;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<SearchEngine> searchEngineProvider;

  public CalbelorSdkModule_ProvideSearchRepositoryFactory(CalbelorSdkModule module,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchEngine> searchEngineProvider) {
    this.module = module;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchEngineProvider = searchEngineProvider;
  }

  @Override
  public SearchRepository get() {
    // Preferences are fetched before the engine, so if the preferences provider throws, the engine
    // provider is never called.
    return provideSearchRepository(module, searchPreferencesProvider.get(), searchEngineProvider.get());
  }

  public static CalbelorSdkModule_ProvideSearchRepositoryFactory create(CalbelorSdkModule module,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchEngine> searchEngineProvider) {
    return new CalbelorSdkModule_ProvideSearchRepositoryFactory(module, searchPreferencesProvider, searchEngineProvider);
  }

  public static SearchRepository provideSearchRepository(CalbelorSdkModule instance,
      SearchPreferences searchPreferences, SearchEngine searchEngine) {
    return Preconditions.checkNotNull(instance.provideSearchRepository(searchPreferences, searchEngine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
