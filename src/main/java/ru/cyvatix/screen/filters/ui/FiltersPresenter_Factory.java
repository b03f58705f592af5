/*
 * Dagger factory for FiltersPresenter, which needs an interactor, a FiltersRouter and
 * RxSchedulers. The get method resolves all three providers and constructs a new presenter each
 * time. newInstance does the same from objects the caller already holds.
 */
package ru.cyvatix.screen.filters.ui;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersPresenter_Factory implements Factory<FiltersPresenter> {
  public final Provider<FiltersContract.Interactor> interactorProvider;

  public final Provider<FiltersRouter> routerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public FiltersPresenter_Factory(
      Provider<FiltersContract.Interactor> interactorProvider,
      Provider<FiltersRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public FiltersPresenter get() {
    // Providers are resolved in constructor argument order on every call, and no instance is kept,
    // so two get calls yield two presenters.
    return new FiltersPresenter(interactorProvider.get(), routerProvider.get(), rxSchedulersProvider.get());
  }

  public static FiltersPresenter_Factory create(
      Provider<FiltersContract.Interactor> interactorProvider,
      Provider<FiltersRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new FiltersPresenter_Factory(interactorProvider, routerProvider, rxSchedulersProvider);
  }

  public static FiltersPresenter newInstance(FiltersContract.Interactor interactor, FiltersRouter router, RxSchedulers rxSchedulers) {
    return new FiltersPresenter(interactor, router, rxSchedulers);
  }
}
