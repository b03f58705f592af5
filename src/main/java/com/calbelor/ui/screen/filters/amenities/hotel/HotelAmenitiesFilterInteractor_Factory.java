/*
 * Makes HotelAmenitiesFilterInteractor objects from providers of Filters, strings and the search
 * repository. get() reads all three providers and builds a new interactor on each call. Reuse
 * comes only from wrapping this factory, as the hotel amenities component does with DoubleCheck.
 * newInstance skips the providers for callers that already hold the values.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAmenitiesFilterInteractor_Factory implements Factory<HotelAmenitiesFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public HotelAmenitiesFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public HotelAmenitiesFilterInteractor get() {
    // Arguments follow the constructor's order: filters, strings, then search repository. The
    // three types differ, so a mixed-up order does not compile.
    return new HotelAmenitiesFilterInteractor(filtersProvider.get(), stringProviderProvider.get(), searchRepositoryProvider.get());
  }

  public static HotelAmenitiesFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new HotelAmenitiesFilterInteractor_Factory(filtersProvider, stringProviderProvider, searchRepositoryProvider);
  }

  public static HotelAmenitiesFilterInteractor newInstance(
      Filters filters,
      StringProvider stringProvider,
      SearchRepository searchRepository) {
    return new HotelAmenitiesFilterInteractor(filters, stringProvider, searchRepository);
  }
}
