/*
 * Builds SearchFormRouter instances for dagger: five Providers are stored once, and every get()
 * draws one value from each in constructor order and passes them to newInstance, which calls the
 * router's constructor. The router thus receives the feature component, the app router, string
 * resources, an external navigator and the shared form data interactor. newInstance also serves
 * callers that already hold those values.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFormRouter_Factory implements Factory<SearchFormRouter> {
  public final Provider<SearchFormFeatureComponent> componentProvider;

  public final Provider<AppRouter> routerProvider;

  public final Provider<StringProvider> stringsProvider;

  public final Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider;

  public final Provider<SearchFormDataInteractor> dataInteractorProvider;

  public SearchFormRouter_Factory(Provider<SearchFormFeatureComponent> componentProvider,
      Provider<AppRouter> routerProvider, Provider<StringProvider> stringsProvider,
      Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider) {
    this.componentProvider = componentProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
    this.externalNavigatorProvider = externalNavigatorProvider;
    this.dataInteractorProvider = dataInteractorProvider;
  }

  @Override
  public SearchFormRouter get() {
    // No instance is cached, so each call yields a new router whose five dependencies come from
    // fresh get() calls on the providers.
    return newInstance(componentProvider.get(), routerProvider.get(), stringsProvider.get(), externalNavigatorProvider.get(), dataInteractorProvider.get());
  }

  /**
   * Same as calling the constructor, and the parameter order matches it.
   */
  public static SearchFormRouter_Factory create(
      Provider<SearchFormFeatureComponent> componentProvider, Provider<AppRouter> routerProvider,
      Provider<StringProvider> stringsProvider,
      Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider) {
    return new SearchFormRouter_Factory(componentProvider, routerProvider, stringsProvider, externalNavigatorProvider, dataInteractorProvider);
  }

  /**
   * Used by get() and also callable with ready values; the arguments go to the router constructor
   * by position.
   */
  public static SearchFormRouter newInstance(SearchFormFeatureComponent component,
      AppRouter router, StringProvider strings,
      SearchFormFeatureExternalNavigator externalNavigator,
      SearchFormDataInteractor dataInteractor) {
    return new SearchFormRouter(component, router, strings, externalNavigator, dataInteractor);
  }
}
