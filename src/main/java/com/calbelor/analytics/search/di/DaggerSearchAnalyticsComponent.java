/*
 * Builds the search analytics graph over a BaseAnalyticsApi. SearchAnalyticsData comes from its
 * own factory, and the two trackers are read from the base API through providers that null-check
 * the result. DoubleCheck caches both SearchAnalyticsData and SearchAnalytics, so
 * searchAnalytics() and searchAnalyticsData() each return one instance for the component's life.
 * The SearchAnalytics built here receives the same cached SearchAnalyticsData that
 * searchAnalyticsData() returns.
 */
package com.calbelor.analytics.search.di;

import com.calbelor.analytics.BaseAnalyticsApi;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.analytics.search.SearchAnalyticsData_Factory;
import com.calbelor.analytics.search.SearchAnalytics_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSearchAnalyticsComponent implements SearchAnalyticsComponent {
  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<FlurryTracker> flurryTrackerProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  private DaggerSearchAnalyticsComponent(BaseAnalyticsApi baseAnalyticsApiParam) {
    initialize(baseAnalyticsApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BaseAnalyticsApi baseAnalyticsApiParam) {
    // This must be assigned first, because the SearchAnalytics factory below captures this
    // provider field when it is created; if the order were reversed, the factory would hold null.
    this.searchAnalyticsDataProvider = DoubleCheck.provider(SearchAnalyticsData_Factory.create());
    // These providers do not cache: every get calls amplitudeTracker() again and throws
    // NullPointerException if it returns null. Because SearchAnalytics is cached, it asks only
    // once.
    this.amplitudeTrackerProvider = new Provider<AmplitudeTracker>() {
      @Override
      public AmplitudeTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.amplitudeTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.flurryTrackerProvider = new Provider<FlurryTracker>() {
      @Override
      public FlurryTracker get() {
        return Preconditions.checkNotNull(baseAnalyticsApiParam.flurryTracker(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Nothing is built here: the first searchAnalytics() call creates SearchAnalytics and reads
    // both trackers at that moment.
    this.searchAnalyticsProvider = DoubleCheck.provider(SearchAnalytics_Factory.create(searchAnalyticsDataProvider, amplitudeTrackerProvider, flurryTrackerProvider));
  }

  @Override
  public SearchAnalytics searchAnalytics() {
    return searchAnalyticsProvider.get();
  }

  @Override
  public SearchAnalyticsData searchAnalyticsData() {
    return searchAnalyticsDataProvider.get();
  }

  public static final class Builder {
    private BaseAnalyticsApi baseAnalyticsApi;

    private Builder() {
    }

    public Builder baseAnalyticsApi(BaseAnalyticsApi baseAnalyticsApi) {
      // A null argument throws NullPointerException at once rather than at build.
      this.baseAnalyticsApi = Preconditions.checkNotNull(baseAnalyticsApi);
      return this;
    }

    public SearchAnalyticsComponent build() {
      // If baseAnalyticsApi was never set, this throws IllegalStateException naming
      // BaseAnalyticsApi.
      Preconditions.checkBuilderRequirement(baseAnalyticsApi, BaseAnalyticsApi.class);
      return new DaggerSearchAnalyticsComponent(baseAnalyticsApi);
    }
  }
}
