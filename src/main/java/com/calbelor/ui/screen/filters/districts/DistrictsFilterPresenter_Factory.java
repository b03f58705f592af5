/*
 * Builds a DistrictsFilterPresenter from an interactor, RxSchedulers and a FiltersRouter. It does
 * so either lazily from three stored providers via get() or directly via the static newInstance.
 */
package com.calbelor.ui.screen.filters.districts;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsFilterPresenter_Factory implements Factory<DistrictsFilterPresenter> {
  public final Provider<DistrictsFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<FiltersRouter> routerProvider;

  public DistrictsFilterPresenter_Factory(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Pulls a value from each provider, in the order interactor, schedulers, router, on every call,
   * and builds a new presenter each time. Any reuse must come from a wrapper such as DoubleCheck.
   */
  @Override
  public DistrictsFilterPresenter get() {
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get().
   */
  public static DistrictsFilterPresenter_Factory create(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    return new DistrictsFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }

  /**
   * Lets callers that already hold the three objects construct the presenter without providers.
   */
  public static DistrictsFilterPresenter newInstance(DistrictsFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers, FiltersRouter router) {
    return new DistrictsFilterPresenter(interactor, rxSchedulers, router);
  }
}
