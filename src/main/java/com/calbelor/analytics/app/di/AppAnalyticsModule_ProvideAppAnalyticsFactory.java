/*
 * Builds AppAnalytics on demand for the dependency graph. The constructor stores the module and
 * one Provider per dependency. Each get() pulls a value from all six providers and hands them,
 * with the module, to AppAnalyticsModule.provideAppAnalytics through the static method, which
 * checks the result for null. Nothing is cached here, so every get() call runs the module method
 * again.
 */
package com.calbelor.analytics.app.di;

import android.app.Application;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FlurryTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppAnalyticsModule_ProvideAppAnalyticsFactory implements Factory<AppAnalytics> {
  public final AppAnalyticsModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<AppAnalyticsData> analyticsDataProvider;

  public final Provider<AnalyticsPreferences> preferencesProvider;

  public final Provider<AmplitudeTracker> amplitudeProvider;

  public final Provider<FlurryTracker> flurryTrackerProvider;

  public AppAnalyticsModule_ProvideAppAnalyticsFactory(
      AppAnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppAnalyticsData> analyticsDataProvider,
      Provider<AnalyticsPreferences> preferencesProvider,
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<FlurryTracker> flurryTrackerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.analyticsDataProvider = analyticsDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.flurryTrackerProvider = flurryTrackerProvider;
  }

  @Override
  public AppAnalytics get() {
    // Java evaluates these arguments left to right, so the application provider is asked first and
    // the FlurryTracker provider last. An exception from any provider stops the call before the
    // module method runs.
    return provideAppAnalytics(module, applicationProvider.get(), buildInfoProvider.get(), analyticsDataProvider.get(), preferencesProvider.get(), amplitudeProvider.get(), flurryTrackerProvider.get());
  }

  /**
   * Does the same as the constructor. The module and all six providers are stored as given with no
   * null check, so a null provider only fails once get() calls it.
   */
  public static AppAnalyticsModule_ProvideAppAnalyticsFactory create(
      AppAnalyticsModule module,
      Provider<Application> applicationProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppAnalyticsData> analyticsDataProvider,
      Provider<AnalyticsPreferences> preferencesProvider,
      Provider<AmplitudeTracker> amplitudeProvider,
      Provider<FlurryTracker> flurryTrackerProvider) {
    return new AppAnalyticsModule_ProvideAppAnalyticsFactory(module, applicationProvider, buildInfoProvider, analyticsDataProvider, preferencesProvider, amplitudeProvider, flurryTrackerProvider);
  }

  /**
   * Passes the arguments through unchanged and null-checks the module's result, so a null
   * AppAnalytics throws NullPointerException with the message below instead of reaching injection
   * sites.
   */
  public static AppAnalytics provideAppAnalytics(AppAnalyticsModule instance,
      Application application, BuildInfo buildInfo, AppAnalyticsData analyticsData,
      AnalyticsPreferences preferences, AmplitudeTracker amplitudeTracker,
      FlurryTracker flurryTracker) {
    return Preconditions.checkNotNull(instance.provideAppAnalytics(application, buildInfo, analyticsData, preferences, amplitudeTracker, flurryTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
