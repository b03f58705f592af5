/*
 * Creates DistanceFilterPresenter instances from three providers, pulling router, interactor and
 * schedulers anew on each get. The interactor is requested by its contract interface, so whatever
 * the graph binds to that interface is used. create wraps the providers, and newInstance takes
 * ready values.
 */
package com.calbelor.ui.screen.filters.distance;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFilterPresenter_Factory implements Factory<DistanceFilterPresenter> {
  public final Provider<FiltersRouter> routerProvider;

  public final Provider<DistanceFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceFilterPresenter_Factory(
      Provider<FiltersRouter> routerProvider,
      Provider<DistanceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceFilterPresenter get() {
    // The order must match the constructor: router first, then interactor, then schedulers.
    return new DistanceFilterPresenter(routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceFilterPresenter_Factory create(
      Provider<FiltersRouter> routerProvider,
      Provider<DistanceFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistanceFilterPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
  }

  /**
   * Builds a presenter from values in hand, with no providers involved.
   */
  public static DistanceFilterPresenter newInstance(
      FiltersRouter router,
      DistanceFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new DistanceFilterPresenter(router, interactor, rxSchedulers);
  }
}
