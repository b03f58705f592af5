/*
 * Dagger's factory for HotelAnalyticsInteractor: it holds providers of its two dependencies and
 * builds a new interactor from them on every get().
 */
package com.calbelor.ui.screen.hotel.analytics;

import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotelAnalyticsInteractor_Factory implements Factory<HotelAnalyticsInteractor> {
  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  public HotelAnalyticsInteractor_Factory(Provider<HotelAnalyticsData> analyticsDataProvider, Provider<HotelOffersRepository> hotelOffersRepositoryProvider) {
    this.analyticsDataProvider = analyticsDataProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
  }

  @Override
  public HotelAnalyticsInteractor get() {
    // Each call asks both providers again, so how long the data and the repository live is set by
    // those providers, not by this factory.
    return newInstance(analyticsDataProvider.get(), hotelOffersRepositoryProvider.get());
  }

  public static HotelAnalyticsInteractor_Factory create(Provider<HotelAnalyticsData> analyticsDataProvider, Provider<HotelOffersRepository> hotelOffersRepositoryProvider) {
    return new HotelAnalyticsInteractor_Factory(analyticsDataProvider, hotelOffersRepositoryProvider);
  }

  /**
   * Builds an interactor directly from ready instances, without the providers.
   */
  public static HotelAnalyticsInteractor newInstance(HotelAnalyticsData analyticsData, HotelOffersRepository hotelOffersRepository) {
    return new HotelAnalyticsInteractor(analyticsData, hotelOffersRepository);
  }
}
