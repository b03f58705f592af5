/*
 * Creates DeeplinkResolverInteractor instances for the injector. The five providers are stored as
 * given, and get asks each for its value in constructor order and passes the values to
 * newInstance. create and newInstance are static entry points for building the factory or the
 * interactor directly. The factory keeps no instance, so every get builds a new interactor, and
 * any sharing comes from whatever scope wraps it.
 */
package com.calbelor.deeplink;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverInteractor_Factory implements Factory<DeeplinkResolverInteractor> {
  public final Provider<CalbelorApi> calbelorApiProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<UrlShortener> urlShortenerProvider;

  public final Provider<RxSchedulers> rxSchedulersProvider;

  public final Provider<SearchPreferences> searchPreferencesProvider;

  public DeeplinkResolverInteractor_Factory(Provider<CalbelorApi> calbelorApiProvider, Provider<BuildInfo> buildInfoProvider, Provider<UrlShortener> urlShortenerProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchPreferences> searchPreferencesProvider) {
    this.calbelorApiProvider = calbelorApiProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.urlShortenerProvider = urlShortenerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  @Override
  public DeeplinkResolverInteractor get() {
    // Providers are read at this moment, not when the factory is made, so their own scope decides
    // whether values are shared between interactors.
    return newInstance(calbelorApiProvider.get(), buildInfoProvider.get(), urlShortenerProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get());
  }

  public static DeeplinkResolverInteractor_Factory create(Provider<CalbelorApi> calbelorApiProvider, Provider<BuildInfo> buildInfoProvider, Provider<UrlShortener> urlShortenerProvider, Provider<RxSchedulers> rxSchedulersProvider, Provider<SearchPreferences> searchPreferencesProvider) {
    return new DeeplinkResolverInteractor_Factory(calbelorApiProvider, buildInfoProvider, urlShortenerProvider, rxSchedulersProvider, searchPreferencesProvider);
  }

  /**
   * Uses the same argument order as the Kotlin constructor, so changing that constructor means
   * changing this call and the providers together.
   */
  public static DeeplinkResolverInteractor newInstance(CalbelorApi calbelorApi, BuildInfo buildInfo, UrlShortener urlShortener, RxSchedulers rxSchedulers, SearchPreferences searchPreferences) {
    return new DeeplinkResolverInteractor(calbelorApi, buildInfo, urlShortener, rxSchedulers, searchPreferences);
  }
}
