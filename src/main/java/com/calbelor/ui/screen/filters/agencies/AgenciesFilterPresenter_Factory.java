/*
 * Creates AgenciesFilterPresenter objects for injection from three providers: the interactor, the
 * schedulers and the filters router. The constructor only stores the providers. Each get() asks
 * every provider once and builds a new presenter. newInstance is the direct path when the caller
 * already holds the three values.
 */
package com.calbelor.ui.screen.filters.agencies;

import com.calbelor.ui.screen.filters.FiltersRouter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgenciesFilterPresenter_Factory implements Factory<AgenciesFilterPresenter> {
  public final Provider<AgenciesFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<FiltersRouter> routerProvider;

  public AgenciesFilterPresenter_Factory(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AgenciesFilterPresenter get() {
    // Arguments follow the presenter constructor's order: interactor, schedulers, router. Whether
    // two presenters share an interactor depends on the provider passed in; a DoubleCheck-wrapped
    // provider hands back the same object each time.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get(), routerProvider.get());
  }

  public static AgenciesFilterPresenter_Factory create(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<FiltersRouter> routerProvider) {
    return new AgenciesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider, routerProvider);
  }

  public static AgenciesFilterPresenter newInstance(
      AgenciesFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers,
      FiltersRouter router) {
    return new AgenciesFilterPresenter(interactor, rxSchedulers, router);
  }
}
