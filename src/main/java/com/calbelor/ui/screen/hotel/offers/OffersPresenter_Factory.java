/*
 * Supplies OffersPresenter from seven providers: the hotel screen's router, analytics and
 * analytics interactor, the offers interactor, the hotel component itself, a string provider and
 * Rx schedulers. get resolves every provider on each call and passes the values to newInstance,
 * which calls the constructor with them in that same order. create and the public constructor only
 * store the providers, so nothing is resolved until get.
 */
package com.calbelor.ui.screen.hotel.offers;

import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor;
import com.calbelor.ui.screen.hotel.di.HotelComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OffersPresenter_Factory implements Factory<OffersPresenter> {
  /**
   * Each field is a provider, not a value, so dependencies are read only when get runs.
   */
  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<HotelAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<OffersInteractor> offersInteractorProvider;

  /**
   * The presenter receives the whole hotel component, not only objects taken from it.
   */
  private final Provider<HotelComponent> hotelComponentProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public OffersPresenter_Factory(Provider<HotelScreenRouter> routerProvider, Provider<HotelAnalytics> analyticsProvider, Provider<HotelAnalyticsInteractor> analyticsInteractorProvider, Provider<OffersInteractor> offersInteractorProvider, Provider<HotelComponent> hotelComponentProvider, Provider<StringProvider> stringProviderProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.offersInteractorProvider = offersInteractorProvider;
    this.hotelComponentProvider = hotelComponentProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public OffersPresenter get() {
    // Makes a fresh presenter on every call; any sharing comes from what the providers return,
    // such as a scoped interactor.
    return newInstance(routerProvider.get(), analyticsProvider.get(), analyticsInteractorProvider.get(), offersInteractorProvider.get(), hotelComponentProvider.get(), stringProviderProvider.get(), rxSchedulersProvider.get());
  }

  public static OffersPresenter_Factory create(Provider<HotelScreenRouter> routerProvider, Provider<HotelAnalytics> analyticsProvider, Provider<HotelAnalyticsInteractor> analyticsInteractorProvider, Provider<OffersInteractor> offersInteractorProvider, Provider<HotelComponent> hotelComponentProvider, Provider<StringProvider> stringProviderProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new OffersPresenter_Factory(routerProvider, analyticsProvider, analyticsInteractorProvider, offersInteractorProvider, hotelComponentProvider, stringProviderProvider, rxSchedulersProvider);
  }

  /**
   * Arguments go to the constructor by position, so reordering its parameters means reordering
   * these too.
   */
  public static OffersPresenter newInstance(HotelScreenRouter router, HotelAnalytics analytics, HotelAnalyticsInteractor analyticsInteractor, OffersInteractor offersInteractor, HotelComponent hotelComponent, StringProvider stringProvider, RxSchedulers rxSchedulers) {
    return new OffersPresenter(router, analytics, analyticsInteractor, offersInteractor, hotelComponent, stringProvider, rxSchedulers);
  }
}
