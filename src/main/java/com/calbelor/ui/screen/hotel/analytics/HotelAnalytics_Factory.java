/*
 * Dagger's factory for HotelAnalytics: it keeps one provider per constructor dependency, namely
 * the screen, app and search analytics data, search analytics, four trackers and the remote config
 * repository. On every get() it resolves them all and constructs a new instance. create wraps
 * given providers, and newInstance builds from objects already in hand.
 */
package com.calbelor.ui.screen.hotel.analytics;

import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.AppsflyerTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HotelAnalytics_Factory implements Factory<HotelAnalytics> {
  /**
   * Provider of the hotel screen's analytics data, the same type HotelAnalyticsInteractor writes
   * into.
   */
  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private final Provider<SearchAnalytics> searchAnalyticsProvider;

  /**
   * First of the four tracker providers; every get() resolves all four.
   */
  private final Provider<AmplitudeTracker> amplitudeProvider;

  private final Provider<FirebaseTracker> firebaseProvider;

  private final Provider<FlurryTracker> flurryProvider;

  private final Provider<AppsflyerTracker> appsFlyerProvider;

  /**
   * The remote config repository provider, resolved on every get() like the rest.
   */
  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Only stores the providers without calling them, so no dependency is created before get().
   */
  public HotelAnalytics_Factory(Provider<HotelAnalyticsData> analyticsDataProvider, Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<SearchAnalyticsData> searchAnalyticsDataProvider, Provider<SearchAnalytics> searchAnalyticsProvider, Provider<AmplitudeTracker> amplitudeProvider, Provider<FirebaseTracker> firebaseProvider, Provider<FlurryTracker> flurryProvider, Provider<AppsflyerTracker> appsFlyerProvider, Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.analyticsDataProvider = analyticsDataProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.searchAnalyticsDataProvider = searchAnalyticsDataProvider;
    this.searchAnalyticsProvider = searchAnalyticsProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.firebaseProvider = firebaseProvider;
    this.flurryProvider = flurryProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public HotelAnalytics get() {
    // Resolves all nine providers in constructor order; if any provider fails, get() fails and no
    // instance is made.
    return newInstance(analyticsDataProvider.get(), appAnalyticsDataProvider.get(), searchAnalyticsDataProvider.get(), searchAnalyticsProvider.get(), amplitudeProvider.get(), firebaseProvider.get(), flurryProvider.get(), appsFlyerProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Static entry point taking the same nine providers in the same order as the constructor.
   */
  public static HotelAnalytics_Factory create(Provider<HotelAnalyticsData> analyticsDataProvider, Provider<AppAnalyticsData> appAnalyticsDataProvider, Provider<SearchAnalyticsData> searchAnalyticsDataProvider, Provider<SearchAnalytics> searchAnalyticsProvider, Provider<AmplitudeTracker> amplitudeProvider, Provider<FirebaseTracker> firebaseProvider, Provider<FlurryTracker> flurryProvider, Provider<AppsflyerTracker> appsFlyerProvider, Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new HotelAnalytics_Factory(analyticsDataProvider, appAnalyticsDataProvider, searchAnalyticsDataProvider, searchAnalyticsProvider, amplitudeProvider, firebaseProvider, flurryProvider, appsFlyerProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Passes the nine ready instances straight to HotelAnalytics's constructor in this order, with
   * no provider involved.
   */
  public static HotelAnalytics newInstance(HotelAnalyticsData analyticsData, AppAnalyticsData appAnalyticsData, SearchAnalyticsData searchAnalyticsData, SearchAnalytics searchAnalytics, AmplitudeTracker amplitude, FirebaseTracker firebase, FlurryTracker flurry, AppsflyerTracker appsFlyer, HlRemoteConfigRepository remoteConfigRepository) {
    return new HotelAnalytics(analyticsData, appAnalyticsData, searchAnalyticsData, searchAnalytics, amplitude, firebase, flurry, appsFlyer, remoteConfigRepository);
  }
}
