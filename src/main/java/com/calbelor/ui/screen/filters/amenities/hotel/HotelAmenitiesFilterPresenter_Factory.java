/*
 * Makes HotelAmenitiesFilterPresenter objects from a provider of the interactor, typed by its
 * contract, and a provider of schedulers. Each get() reads both providers once and builds a new
 * presenter. create only stores the providers, while newInstance takes ready values.
 */
package com.calbelor.ui.screen.filters.amenities.hotel;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelAmenitiesFilterPresenter_Factory implements Factory<HotelAmenitiesFilterPresenter> {
  /**
   * Any implementation of the contract's Interactor fits here, so the presenter relies only on the
   * contract's methods.
   */
  public final Provider<HotelAmenitiesFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public HotelAmenitiesFilterPresenter_Factory(
      Provider<HotelAmenitiesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HotelAmenitiesFilterPresenter get() {
    return new HotelAmenitiesFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static HotelAmenitiesFilterPresenter_Factory create(
      Provider<HotelAmenitiesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HotelAmenitiesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static HotelAmenitiesFilterPresenter newInstance(
      HotelAmenitiesFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new HotelAmenitiesFilterPresenter(interactor, rxSchedulers);
  }
}
