/*
 * Creates a chains-filter presenter by pulling an interactor, schedulers and a router from three
 * Providers. get builds a new presenter and queries each provider again on every call. Any caching
 * must come from the providers themselves or from a wrapper such as DoubleCheck around this
 * factory.
 */
package com.calbelor.ui.screen.filters.chain;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainsFilterPresenter_Factory implements Factory<ChainsFilterPresenter> {
  public final Provider<ChainsFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<FiltersRouter> routerProvider;

  public ChainsFilterPresenter_Factory(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public ChainsFilterPresenter get() {
    // Providers are queried left to right, interactor first, matching the constructor's parameter
    // order.
    return new ChainsFilterPresenter(
        interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  /**
   * Keeps the given providers as they are; nothing is resolved until get.
   */
  public static ChainsFilterPresenter_Factory create(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    return new ChainsFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }

  /**
   * Bypasses the providers and passes ready objects straight to the constructor.
   */
  public static ChainsFilterPresenter newInstance(
      ChainsFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers,
      FiltersRouter router) {
    return new ChainsFilterPresenter(interactor, rxSchedulers, router);
  }
}
