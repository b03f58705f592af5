/*
 * Creates UserLanguageFilterInteractor instances from providers of Filters and StringProvider. get
 * resolves both providers and builds a new interactor on every call, create wraps the providers,
 * and newInstance builds one from resolved values.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLanguageFilterInteractor_Factory implements Factory<UserLanguageFilterInteractor> {
  /**
   * Providers are held, not values, so resolution waits until get.
   */
  public final Provider<Filters> filtersProvider;

  public final Provider<StringProvider> stringsProvider;

  public UserLanguageFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringsProvider) {
    this.filtersProvider = filtersProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public UserLanguageFilterInteractor get() {
    // No instance is kept here, so two calls give two interactors.
    return new UserLanguageFilterInteractor(filtersProvider.get(), stringsProvider.get());
  }

  public static UserLanguageFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringsProvider) {
    return new UserLanguageFilterInteractor_Factory(filtersProvider, stringsProvider);
  }

  public static UserLanguageFilterInteractor newInstance(
      Filters filters,
      StringProvider strings) {
    return new UserLanguageFilterInteractor(filters, strings);
  }
}
