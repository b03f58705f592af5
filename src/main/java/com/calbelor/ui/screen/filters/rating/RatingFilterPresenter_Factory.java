/*
 * Creates presenters for a view type V from an interactor and a set of schedulers, reading each
 * from its Provider at the moment a presenter is made.
 */
package com.calbelor.ui.screen.filters.rating;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingFilterPresenter_Factory<V extends RatingFilterContract.View> implements Factory<RatingFilterPresenter<V>> {
  public final Provider<RatingFilterContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public RatingFilterPresenter_Factory(Provider<RatingFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RatingFilterPresenter<V> get() {
    // Queries both providers on every call, so each get returns a new presenter; whether the
    // interactor and schedulers are shared depends only on the providers passed in.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * V only fixes the presenter's type for the caller and plays no part in construction.
   */
  public static <V extends RatingFilterContract.View> RatingFilterPresenter_Factory<V> create(
      Provider<RatingFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RatingFilterPresenter_Factory<V>(interactorProvider, rxSchedulersProvider);
  }

  /**
   * Builds from ready values and bypasses the providers, for callers that already hold the
   * dependencies.
   */
  public static <V extends RatingFilterContract.View> RatingFilterPresenter<V> newInstance(
      RatingFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new RatingFilterPresenter<V>(interactor, rxSchedulers);
  }
}
