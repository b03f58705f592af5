/*
 * Builds SearchFormDataInteractor for dependency injection from five providers, one per
 * constructor argument and in the same order. get asks every provider again on each call and
 * constructs a new interactor, so any sharing of one instance must come from whoever holds this
 * factory. create only wraps the providers, and newInstance calls the constructor directly with
 * ready values.
 */
package com.calbelor.ui.screen.searchform.nested.interactor;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.searchform.SearchFormSource;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormDataInteractor_Factory implements Factory<SearchFormDataInteractor> {
  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * May give null; the interactor then keeps the params already stored.
   */
  public final Provider<SearchParams> initialSearchParamsProvider;

  public final Provider<SearchFormSource> searchFormSourceProvider;

  public SearchFormDataInteractor_Factory(Provider<SearchPreferences> searchPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchParams> initialSearchParamsProvider,
      Provider<SearchFormSource> searchFormSourceProvider) {
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.initialSearchParamsProvider = initialSearchParamsProvider;
    this.searchFormSourceProvider = searchFormSourceProvider;
  }

  @Override
  public SearchFormDataInteractor get() {
    // Each call resolves all five providers anew and caches nothing, so two calls give two
    // interactors built from whatever the providers return at that moment.
    return newInstance(searchPreferencesProvider.get(), profilePreferencesProvider.get(), searchRepositoryProvider.get(), initialSearchParamsProvider.get(), searchFormSourceProvider.get());
  }

  public static SearchFormDataInteractor_Factory create(
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchParams> initialSearchParamsProvider,
      Provider<SearchFormSource> searchFormSourceProvider) {
    return new SearchFormDataInteractor_Factory(searchPreferencesProvider, profilePreferencesProvider, searchRepositoryProvider, initialSearchParamsProvider, searchFormSourceProvider);
  }

  public static SearchFormDataInteractor newInstance(SearchPreferences searchPreferences,
      ProfilePreferences profilePreferences, SearchRepository searchRepository,
      SearchParams initialSearchParams, SearchFormSource searchFormSource) {
    // The same construction as get, for callers that hold values rather than providers; a null
    // initialSearchParams is passed through as is.
    return new SearchFormDataInteractor(searchPreferences, profilePreferences, searchRepository, initialSearchParams, searchFormSource);
  }
}
