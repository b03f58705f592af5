/*
 * Makes RoomAmenitiesFilterInteractor objects from providers of Filters, strings and the search
 * repository. Each get() reads all three providers once and builds a new interactor, so any
 * sharing must come from wrapping this factory. newInstance builds directly from values the caller
 * already holds.
 */
package com.calbelor.ui.screen.filters.amenities.room;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomAmenitiesFilterInteractor_Factory implements Factory<RoomAmenitiesFilterInteractor> {
  public final Provider<Filters> filtersProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public RoomAmenitiesFilterInteractor_Factory(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.filtersProvider = filtersProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public RoomAmenitiesFilterInteractor get() {
    // Argument order is filters, strings, then search repository, matching the constructor. Since
    // the three types differ, a wrong order does not compile.
    return new RoomAmenitiesFilterInteractor(filtersProvider.get(), stringProviderProvider.get(), searchRepositoryProvider.get());
  }

  public static RoomAmenitiesFilterInteractor_Factory create(
      Provider<Filters> filtersProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new RoomAmenitiesFilterInteractor_Factory(filtersProvider, stringProviderProvider, searchRepositoryProvider);
  }

  public static RoomAmenitiesFilterInteractor newInstance(
      Filters filters,
      StringProvider stringProvider,
      SearchRepository searchRepository) {
    return new RoomAmenitiesFilterInteractor(filters, stringProvider, searchRepository);
  }
}
