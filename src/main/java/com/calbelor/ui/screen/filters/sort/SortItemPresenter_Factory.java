/*
 * Creates sort item presenters from a router, an interactor and schedulers, fetching each from its
 * Provider when a presenter is made.
 */
package com.calbelor.ui.screen.filters.sort;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortItemPresenter_Factory implements Factory<SortItemPresenter> {
  public final Provider<FiltersRouter> routerProvider;

  public final Provider<SortItemContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public SortItemPresenter_Factory(Provider<FiltersRouter> routerProvider,
      Provider<SortItemContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public SortItemPresenter get() {
    // Queries the router, interactor and scheduler providers in that order on every call, so each
    // get yields a new presenter. Reuse comes only from a wrapper such as the DoubleCheck in the
    // sort item component.
    return newInstance(routerProvider.get(), interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static SortItemPresenter_Factory create(Provider<FiltersRouter> routerProvider,
      Provider<SortItemContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SortItemPresenter_Factory(routerProvider, interactorProvider, rxSchedulersProvider);
  }

  /**
   * Builds from values that are already resolved and skips the providers entirely.
   */
  public static SortItemPresenter newInstance(FiltersRouter router,
      SortItemContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new SortItemPresenter(router, interactor, rxSchedulers);
  }
}
