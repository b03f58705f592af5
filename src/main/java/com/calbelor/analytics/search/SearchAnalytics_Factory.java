/*
 * Builds SearchAnalytics from three providers: get takes one SearchAnalyticsData, one
 * AmplitudeTracker and one FlurryTracker and hands them to newInstance, which only calls the
 * constructor. create stores the providers without calling them, so nothing is built until get
 * runs. DaggerSearchAnalyticsComponent wraps this factory in DoubleCheck, so within that component
 * get runs at most once.
 */
package com.calbelor.analytics.search;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FlurryTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchAnalytics_Factory implements Factory<SearchAnalytics> {
  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<AmplitudeTracker> amplitudeProvider;

  private final Provider<FlurryTracker> flurryProvider;

  public SearchAnalytics_Factory(Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<AmplitudeTracker> amplitudeProvider, Provider<FlurryTracker> flurryProvider) {
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.flurryProvider = flurryProvider;
  }

  @Override
  public SearchAnalytics get() {
    // Every call makes a new SearchAnalytics, and the three providers are read in argument order;
    // any caching happens in the providers or in the wrapper, not here.
    return newInstance(searchAnalyticsDataProvider.get(), amplitudeProvider.get(), flurryProvider.get());
  }

  public static SearchAnalytics_Factory create(
      Provider<SearchAnalyticsData> searchAnalyticsDataProvider,
      Provider<AmplitudeTracker> amplitudeProvider, Provider<FlurryTracker> flurryProvider) {
    return new SearchAnalytics_Factory(searchAnalyticsDataProvider, amplitudeProvider, flurryProvider);
  }

  public static SearchAnalytics newInstance(SearchAnalyticsData searchAnalyticsData,
      AmplitudeTracker amplitude, FlurryTracker flurry) {
    return new SearchAnalytics(searchAnalyticsData, amplitude, flurry);
  }
}
