/*
 * Provides OffersInteractor instances from providers of its two repositories, or builds one
 * directly through newInstance.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OffersInteractor_Factory implements Factory<OffersInteractor> {
  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public OffersInteractor_Factory(Provider<HotelOffersRepository> hotelOffersRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider) {
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public OffersInteractor get() {
    // Each call asks both providers again and builds a new interactor; this factory keeps no
    // instance itself.
    return newInstance(hotelOffersRepositoryProvider.get(), searchRepositoryProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get.
   */
  public static OffersInteractor_Factory create(Provider<HotelOffersRepository> hotelOffersRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider) {
    return new OffersInteractor_Factory(hotelOffersRepositoryProvider, searchRepositoryProvider);
  }

  /**
   * Builds from ready values, skipping the providers.
   */
  public static OffersInteractor newInstance(HotelOffersRepository hotelOffersRepository, SearchRepository searchRepository) {
    return new OffersInteractor(hotelOffersRepository, searchRepository);
  }
}
