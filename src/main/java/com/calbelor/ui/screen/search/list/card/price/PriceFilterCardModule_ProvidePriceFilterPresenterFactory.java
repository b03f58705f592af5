/*
 * Supplies the price filter card's presenter to Dagger. get() draws an interactor, schedulers, a
 * price formatter, search preferences and an analytics interactor from five providers and hands
 * them to the module's providePriceFilterPresenter. The interactor provider yields the same
 * PriceFilterCardContract.Interactor type that the interactor factory in this package produces, so
 * that factory's output can feed this one. The static helper makes the module call with a null
 * check, and create() does the same as the constructor. No result is kept, so every get() asks
 * each provider and the module again.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.ui.screen.filters.price.PriceFilterContract;
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The result type carries the wildcard ? super PriceFilterContract.View, and get() and the static
 * helper repeat that bound, so changing it here means changing both of them too.
 */
public final class PriceFilterCardModule_ProvidePriceFilterPresenterFactory implements Factory<PriceFilterPresenter<? super PriceFilterContract.View>> {
  public final PriceFilterCardModule module;

  public final Provider<PriceFilterCardContract.Interactor> interactorProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<PriceFormatter> priceFormatterProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

  public PriceFilterCardModule_ProvidePriceFilterPresenterFactory(PriceFilterCardModule module,
      Provider<PriceFilterCardContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
  }

  @Override
  public PriceFilterPresenter<? super PriceFilterContract.View> get() {
    // Arguments are evaluated left to right, so the interactor is resolved first and the analytics
    // interactor last. An exception from an earlier provider stops the later providers from being
    // asked.
    return providePriceFilterPresenter(module, interactorProvider.get(), rxSchedulersProvider.get(), priceFormatterProvider.get(), searchPreferencesProvider.get(), analyticsInteractorProvider.get());
  }

  public static PriceFilterCardModule_ProvidePriceFilterPresenterFactory create(
      PriceFilterCardModule module, Provider<PriceFilterCardContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider) {
    return new PriceFilterCardModule_ProvidePriceFilterPresenterFactory(module, interactorProvider, rxSchedulersProvider, priceFormatterProvider, searchPreferencesProvider, analyticsInteractorProvider);
  }

  public static PriceFilterPresenter<? super PriceFilterContract.View> providePriceFilterPresenter(
      PriceFilterCardModule instance, PriceFilterCardContract.Interactor interactor,
      RxSchedulers rxSchedulers, PriceFormatter priceFormatter,
      SearchPreferences searchPreferences, FiltersAnalyticsInteractor analyticsInteractor) {
    // If the module returns null, this throws NullPointerException with the given message at the
    // moment the presenter is requested, rather than passing null on.
    return Preconditions.checkNotNull(instance.providePriceFilterPresenter(interactor, rxSchedulers, priceFormatter, searchPreferences, analyticsInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
