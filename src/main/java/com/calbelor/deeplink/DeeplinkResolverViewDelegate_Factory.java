/*
 * Creates a view delegate around a presenter taken from the provider on each get, so every
 * delegate is new. newInstance wraps a presenter given directly, and create only wraps the
 * provider. Whether delegates share a presenter depends on that provider's scope.
 */
package com.calbelor.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverViewDelegate_Factory implements Factory<DeeplinkResolverViewDelegate> {
  public final Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  public DeeplinkResolverViewDelegate_Factory(Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider) {
    this.deeplinkResolverPresenterProvider = deeplinkResolverPresenterProvider;
  }

  @Override
  public DeeplinkResolverViewDelegate get() {
    return newInstance(deeplinkResolverPresenterProvider.get());
  }

  public static DeeplinkResolverViewDelegate_Factory create(Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider) {
    return new DeeplinkResolverViewDelegate_Factory(deeplinkResolverPresenterProvider);
  }

  public static DeeplinkResolverViewDelegate newInstance(DeeplinkResolverPresenter deeplinkResolverPresenter) {
    return new DeeplinkResolverViewDelegate(deeplinkResolverPresenter);
  }
}
