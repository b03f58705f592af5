/*
 * Dagger factory for CurrencyPresenter: it holds one provider per constructor argument, asks each
 * provider on every get, and builds a new presenter from the results.
 */
package com.calbelor.feature.profile.currency;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.CurrencyRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CurrencyPresenter_Factory implements Factory<CurrencyPresenter> {
  /**
   * Providers are stored rather than their values, so dependencies are looked up only when a
   * presenter is built.
   */
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public CurrencyPresenter_Factory(Provider<AppRouter> appRouterProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.appRouterProvider = appRouterProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public CurrencyPresenter get() {
    // Argument order must match CurrencyPresenter's constructor: router, repository, preferences,
    // schedulers.
    return newInstance(appRouterProvider.get(), currencyRepositoryProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get());
  }

  /**
   * Static creator that only wraps the four providers; nothing is resolved until get.
   */
  public static CurrencyPresenter_Factory create(Provider<AppRouter> appRouterProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<ProfilePreferences> profilePreferencesProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new CurrencyPresenter_Factory(appRouterProvider, currencyRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider);
  }

  /**
   * Builds a presenter straight from ready values, without going through the providers.
   */
  public static CurrencyPresenter newInstance(AppRouter appRouter, CurrencyRepository currencyRepository, ProfilePreferences profilePreferences, RxSchedulers rxSchedulers) {
    return new CurrencyPresenter(appRouter, currencyRepository, profilePreferences, rxSchedulers);
  }
}
