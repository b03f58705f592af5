/*
 * Builds a sharing sheet presenter from six providers, pulling each dependency only when get runs.
 * Used alone it creates a new presenter on every get. The component wraps it in DoubleCheck so the
 * presenter is created once.
 */
package com.calbelor.ui.screen.hotel.sharing.custom;

import android.app.Application;
import com.calbelor.ui.screen.hotel.HotelScreenRouter;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.sharing.SharingIntents;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SharingBottomSheetPresenter_Factory implements Factory<SharingBottomSheetPresenter> {
  /**
   * The field order mirrors the presenter's constructor: application, router, intents, analytics
   * data, analytics, strings.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HotelScreenRouter> routerProvider;

  private final Provider<SharingIntents> intentsProvider;

  private final Provider<HotelAnalyticsData> analyticsDataProvider;

  private final Provider<HotelAnalytics> analyticsProvider;

  private final Provider<StringProvider> stringProviderProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no lookups.
   */
  public SharingBottomSheetPresenter_Factory(Provider<Application> applicationProvider, Provider<HotelScreenRouter> routerProvider, Provider<SharingIntents> intentsProvider, Provider<HotelAnalyticsData> analyticsDataProvider, Provider<HotelAnalytics> analyticsProvider, Provider<StringProvider> stringProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.routerProvider = routerProvider;
    this.intentsProvider = intentsProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public SharingBottomSheetPresenter get() {
    // Each call asks all six providers again, in constructor order, and builds a fresh presenter;
    // nothing is cached here.
    return newInstance(applicationProvider.get(), routerProvider.get(), intentsProvider.get(), analyticsDataProvider.get(), analyticsProvider.get(), stringProviderProvider.get());
  }

  /**
   * Static entry point that the component uses; it does the same as the constructor.
   */
  public static SharingBottomSheetPresenter_Factory create(Provider<Application> applicationProvider, Provider<HotelScreenRouter> routerProvider, Provider<SharingIntents> intentsProvider, Provider<HotelAnalyticsData> analyticsDataProvider, Provider<HotelAnalytics> analyticsProvider, Provider<StringProvider> stringProviderProvider) {
    return new SharingBottomSheetPresenter_Factory(applicationProvider, routerProvider, intentsProvider, analyticsDataProvider, analyticsProvider, stringProviderProvider);
  }

  /**
   * Takes ready values instead of providers, for callers that already hold them. The argument
   * order must match the presenter's constructor.
   */
  public static SharingBottomSheetPresenter newInstance(Application application, HotelScreenRouter router, SharingIntents intents, HotelAnalyticsData analyticsData, HotelAnalytics analytics, StringProvider stringProvider) {
    return new SharingBottomSheetPresenter(application, router, intents, analyticsData, analytics, stringProvider);
  }
}
