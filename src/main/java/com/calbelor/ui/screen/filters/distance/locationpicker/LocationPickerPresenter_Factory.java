/*
 * Builds a LocationPickerPresenter from providers of its interactor, schedulers and router, in the
 * constructor's order. get draws from every provider on each call and returns a new presenter; the
 * presenter's scope annotation is honoured by the component that wraps this factory, not here.
 * create wraps the providers, and newInstance takes ready values.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPickerPresenter_Factory implements Factory<LocationPickerPresenter> {
  public final Provider<LocationPickerInteractor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<AppRouter> appRouterProvider;

  public LocationPickerPresenter_Factory(
      Provider<LocationPickerInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AppRouter> appRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public LocationPickerPresenter get() {
    // The argument order is interactor, schedulers, router and must follow the
    // LocationPickerPresenter constructor.
    return new LocationPickerPresenter(interactorProvider.get(), rxSchedulersProvider.get(), appRouterProvider.get());
  }

  public static LocationPickerPresenter_Factory create(
      Provider<LocationPickerInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<AppRouter> appRouterProvider) {
    return new LocationPickerPresenter_Factory(interactorProvider, rxSchedulersProvider, appRouterProvider);
  }

  public static LocationPickerPresenter newInstance(
      LocationPickerInteractor interactor,
      RxSchedulers rxSchedulers,
      AppRouter appRouter) {
    return new LocationPickerPresenter(interactor, rxSchedulers, appRouter);
  }
}
