/*
 * Creates UserLanguageFilterPresenter instances from providers of the row's interactor and
 * RxSchedulers. get resolves both and builds a new presenter on each call, create wraps the
 * providers, and newInstance takes resolved values.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLanguageFilterPresenter_Factory implements Factory<UserLanguageFilterPresenter> {
  /**
   * Typed by the contract interface, so the presenter gets whatever implementation this provider
   * returns.
   */
  public final Provider<UserLanguageFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public UserLanguageFilterPresenter_Factory(
      Provider<UserLanguageFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public UserLanguageFilterPresenter get() {
    // Nothing is cached, so every call yields a fresh presenter with freshly resolved
    // dependencies.
    return new UserLanguageFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static UserLanguageFilterPresenter_Factory create(
      Provider<UserLanguageFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new UserLanguageFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static UserLanguageFilterPresenter newInstance(
      UserLanguageFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new UserLanguageFilterPresenter(interactor, rxSchedulers);
  }
}
