/*
 * Builds the rating filter card's presenter. get() takes an interactor, an analytics interactor
 * and schedulers from three providers and passes them to the module's
 * provideRatingFilterPresenter. The interactor type matches what the rating interactor factory in
 * this package returns. The static helper makes the module call with a null check, and create()
 * does the same as the constructor. No result is cached, so each get() calls the module again.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.ui.screen.filters.rating.RatingFilterContract;
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The ? super RatingFilterContract.View bound is repeated in get() and the static helper, so all
 * three have to change together.
 */
public final class RatingFilterCardModule_ProvideRatingFilterPresenterFactory implements Factory<RatingFilterPresenter<? super RatingFilterContract.View>> {
  public final RatingFilterCardModule module;

  public final Provider<RatingFilterCardContract.Interactor> interactorProvider;

  public final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public RatingFilterCardModule_ProvideRatingFilterPresenterFactory(RatingFilterCardModule module,
      Provider<RatingFilterCardContract.Interactor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public RatingFilterPresenter<? super RatingFilterContract.View> get() {
    // Unlike the price presenter, the analytics interactor comes before the schedulers here, in
    // the same order the static helper passes them to the module.
    return provideRatingFilterPresenter(module, interactorProvider.get(), analyticsInteractorProvider.get(), rxSchedulersProvider.get());
  }

  public static RatingFilterCardModule_ProvideRatingFilterPresenterFactory create(
      RatingFilterCardModule module,
      Provider<RatingFilterCardContract.Interactor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new RatingFilterCardModule_ProvideRatingFilterPresenterFactory(module, interactorProvider, analyticsInteractorProvider, rxSchedulersProvider);
  }

  public static RatingFilterPresenter<? super RatingFilterContract.View> provideRatingFilterPresenter(
      RatingFilterCardModule instance, RatingFilterCardContract.Interactor interactor,
      FiltersAnalyticsInteractor analyticsInteractor, RxSchedulers rxSchedulers) {
    // If the module returns a null presenter, this throws NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideRatingFilterPresenter(interactor, analyticsInteractor, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
