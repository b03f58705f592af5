/*
 * Makes RoomAmenitiesFilterPresenter objects from a provider of the room amenities interactor,
 * typed by its contract, and a provider of schedulers. Each get() reads both providers once and
 * builds a new presenter; create only stores the providers.
 */
package com.calbelor.ui.screen.filters.amenities.room;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomAmenitiesFilterPresenter_Factory implements Factory<RoomAmenitiesFilterPresenter> {
  /**
   * Any RoomAmenitiesFilterContract.Interactor fits, so the presenter depends only on the
   * contract's two methods.
   */
  public final Provider<RoomAmenitiesFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public RoomAmenitiesFilterPresenter_Factory(
      Provider<RoomAmenitiesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RoomAmenitiesFilterPresenter get() {
    return new RoomAmenitiesFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static RoomAmenitiesFilterPresenter_Factory create(
      Provider<RoomAmenitiesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RoomAmenitiesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static RoomAmenitiesFilterPresenter newInstance(
      RoomAmenitiesFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new RoomAmenitiesFilterPresenter(interactor, rxSchedulers);
  }
}
