/*
 * Makes a new PropertyTypesFilterPresenter from the interactor and schedulers providers on every
 * get(). In DaggerPropertyTypesFilterComponent the interactor provider is itself a factory, so
 * every presenter gets its own interactor.
 */
package com.calbelor.ui.screen.filters.properties;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyTypesFilterPresenter_Factory implements Factory<PropertyTypesFilterPresenter> {
  /**
   * Typed by the contract, so any Interactor implementation fits here; the component passes its
   * PropertyTypesFilterInteractor provider into this field.
   */
  public final Provider<PropertyTypesFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public PropertyTypesFilterPresenter_Factory(
      Provider<PropertyTypesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public PropertyTypesFilterPresenter get() {
    return new PropertyTypesFilterPresenter(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static PropertyTypesFilterPresenter_Factory create(
      Provider<PropertyTypesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PropertyTypesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold both values.
   */
  public static PropertyTypesFilterPresenter newInstance(
      PropertyTypesFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new PropertyTypesFilterPresenter(interactor, rxSchedulers);
  }
}
