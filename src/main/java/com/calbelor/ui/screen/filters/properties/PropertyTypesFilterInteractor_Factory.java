/*
 * Builds PropertyTypesFilterInteractor from three Providers. Each provider is called again on
 * every get(), so each interactor receives whatever the providers return at that moment and
 * nothing is cached. create wraps the providers for use inside a component's wiring, while
 * newInstance skips providers and passes ready values straight to the constructor.
 */
package com.calbelor.ui.screen.filters.properties;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyTypesFilterInteractor_Factory implements Factory<PropertyTypesFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public PropertyTypesFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public PropertyTypesFilterInteractor get() {
    // The providers are called in constructor order: filters, then strings, then repository. A
    // provider that throws stops the build before any later provider runs.
    return new PropertyTypesFilterInteractor(filtersProvider.get(), stringProviderProvider.get(), searchRepositoryProvider.get());
  }

  public static PropertyTypesFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new PropertyTypesFilterInteractor_Factory(filtersProvider, stringProviderProvider, searchRepositoryProvider);
  }

  public static PropertyTypesFilterInteractor newInstance(
      Filters filters,
      StringProvider stringProvider,
      SearchRepository searchRepository) {
    return new PropertyTypesFilterInteractor(filters, stringProvider, searchRepository);
  }
}
