/*
 * Builds a DistanceTargetPickerPresenter from providers of its interactor, router and schedulers,
 * in the constructor's order. get draws a value from each provider on every call and returns a new
 * presenter; any caching is done by the component. create wraps the providers, and newInstance
 * calls the constructor with ready values.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceTargetPickerPresenter_Factory implements Factory<DistanceTargetPickerPresenter> {
  public final Provider<DistanceTargetPickerInteractor> interactorProvider;

  public final Provider<DistanceTargetPickerRouter> routerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceTargetPickerPresenter_Factory(
      Provider<DistanceTargetPickerInteractor> interactorProvider,
      Provider<DistanceTargetPickerRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceTargetPickerPresenter get() {
    // The argument order is interactor, router, schedulers and must follow the presenter's
    // constructor.
    return new DistanceTargetPickerPresenter(interactorProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceTargetPickerPresenter_Factory create(
      Provider<DistanceTargetPickerInteractor> interactorProvider,
      Provider<DistanceTargetPickerRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceTargetPickerPresenter_Factory(interactorProvider, routerProvider, rxSchedulersProvider);
  }

  public static DistanceTargetPickerPresenter newInstance(
      DistanceTargetPickerInteractor interactor,
      DistanceTargetPickerRouter router,
      RxSchedulers rxSchedulers) {
    return new DistanceTargetPickerPresenter(interactor, router, rxSchedulers);
  }
}
