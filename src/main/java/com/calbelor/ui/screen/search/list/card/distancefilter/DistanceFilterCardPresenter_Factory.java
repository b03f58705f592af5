/*
 * Creates DistanceFilterCardPresenter directly through its constructor, not through a module,
 * passing it the card Interactor, the filters analytics interactor and RxSchedulers. get resolves
 * all three providers on each call, so each call builds a new presenter. newInstance builds one
 * from values already in hand. No null check is applied, because a constructor cannot return null.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistanceFilterCardPresenter_Factory implements Factory<DistanceFilterCardPresenter> {
  /**
   * The presenter receives the value this provider yields at construction time, not the provider
   * itself.
   */
  public final Provider<DistanceFilterCardContract.Interactor> interactorProvider;

  public final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public DistanceFilterCardPresenter_Factory(
      Provider<DistanceFilterCardContract.Interactor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistanceFilterCardPresenter get() {
    return new DistanceFilterCardPresenter(interactorProvider.get(), analyticsInteractorProvider.get(), rxSchedulersProvider.get());
  }

  public static DistanceFilterCardPresenter_Factory create(
      Provider<DistanceFilterCardContract.Interactor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    // create only stores the providers; none of them is resolved until get.
    return new DistanceFilterCardPresenter_Factory(interactorProvider, analyticsInteractorProvider, rxSchedulersProvider);
  }

  public static DistanceFilterCardPresenter newInstance(
      DistanceFilterCardContract.Interactor interactor,
      FiltersAnalyticsInteractor analyticsInteractor,
      RxSchedulers rxSchedulers) {
    return new DistanceFilterCardPresenter(interactor, analyticsInteractor, rxSchedulers);
  }
}
