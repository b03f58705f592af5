/*
 * Builds a SearchResultsNotifier from seven Providers. get reads each Provider once and passes the
 * values, in the same order, to newInstance, which calls the SearchResultsNotifier constructor.
 * The factory caches nothing; DaggerSearchResultsNotifierComponent wraps it so that one notifier
 * is kept per component.
 */
package com.calbelor.notifier;

import android.app.Application;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.AppForegroundStateProvider;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchResultsNotifier_Factory implements Factory<SearchResultsNotifier> {
  private final Provider<Application> applicationProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Holds a Provider of AppForegroundStateProvider; in DaggerSearchResultsNotifierComponent this
   * Provider returns one kept instance.
   */
  private final Provider<AppForegroundStateProvider> appForegroundStateProvider;

  private final Provider<StringProvider> stringsProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  public SearchResultsNotifier_Factory(Provider<Application> applicationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider,
      Provider<StringProvider> stringsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider) {
    this.applicationProvider = applicationProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.appForegroundStateProvider = appForegroundStateProvider;
    this.stringsProvider = stringsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
  }

  @Override
  public SearchResultsNotifier get() {
    // Pulls every value fresh on each call, left to right; an exception from any Provider ends the
    // call with no notifier made.
    return newInstance(applicationProvider.get(), searchRepositoryProvider.get(), appForegroundStateProvider.get(), stringsProvider.get(), rxSchedulersProvider.get(), searchAnalyticsProvider.get(), searchAnalyticsDataProvider.get());
  }

  public static SearchResultsNotifier_Factory create(Provider<Application> applicationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<AppForegroundStateProvider> appForegroundStateProvider,
      Provider<StringProvider> stringsProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchAnalytics> searchAnalyticsProvider,
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider) {
    // Same as the constructor, offered as the static entry that the component calls.
    return new SearchResultsNotifier_Factory(applicationProvider, searchRepositoryProvider, appForegroundStateProvider, stringsProvider, rxSchedulersProvider, searchAnalyticsProvider, searchAnalyticsDataProvider);
  }

  public static SearchResultsNotifier newInstance(Application application,
      SearchRepository searchRepository, AppForegroundStateProvider appForegroundStateProvider,
      StringProvider strings, RxSchedulers rxSchedulers, SearchAnalytics searchAnalytics,
      SearchAnalyticsData searchAnalyticsData) {
    // Builds a notifier from ready values without Providers; the seven are passed positionally, so
    // their order must stay that of the SearchResultsNotifier constructor.
    return new SearchResultsNotifier(application, searchRepository, appForegroundStateProvider, strings, rxSchedulers, searchAnalytics, searchAnalyticsData);
  }
}
