/*
 * Creates DeeplinkResolverPresenter instances from three providers: the interactor, the router and
 * the schedulers. get reads all three and passes them through newInstance. Each call makes a new
 * presenter, since the factory stores only providers.
 */
package com.calbelor.deeplink;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverPresenter_Factory implements Factory<DeeplinkResolverPresenter> {
  public final Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  public final Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Only stores the providers; none is asked for a value until get.
   */
  public DeeplinkResolverPresenter_Factory(Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider, Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.deeplinkResolverInteractorProvider = deeplinkResolverInteractorProvider;
    this.deeplinkResolverRouterProvider = deeplinkResolverRouterProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DeeplinkResolverPresenter get() {
    // The interactor and the router are @Singleton, so within one component every presenter gets
    // the same ones and sees the same relay state.
    return newInstance(deeplinkResolverInteractorProvider.get(), deeplinkResolverRouterProvider.get(), rxSchedulersProvider.get());
  }

  public static DeeplinkResolverPresenter_Factory create(Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider, Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new DeeplinkResolverPresenter_Factory(deeplinkResolverInteractorProvider, deeplinkResolverRouterProvider, rxSchedulersProvider);
  }

  /**
   * Argument order follows the presenter's constructor.
   */
  public static DeeplinkResolverPresenter newInstance(DeeplinkResolverInteractor deeplinkResolverInteractor, DeeplinkResolverRouter deeplinkResolverRouter, RxSchedulers rxSchedulers) {
    return new DeeplinkResolverPresenter(deeplinkResolverInteractor, deeplinkResolverRouter, rxSchedulers);
  }
}
