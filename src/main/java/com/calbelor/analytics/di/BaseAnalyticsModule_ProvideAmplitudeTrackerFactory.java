/*
 * Produces AmplitudeTracker instances for the dependency graph from the Application, BuildInfo, an
 * AmplitudeClient and AnalyticsPreferences. get() resolves each of the four providers and passes
 * the results, with the stored BaseAnalyticsModule, to the static provideAmplitudeTracker. That
 * method calls the module and refuses a null result. No value is kept between calls, so each get()
 * builds a new tracker through the module.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAmplitudeTrackerFactory implements Factory<AmplitudeTracker> {
  public final BaseAnalyticsModule module;

  public final Provider<Application> appProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<AmplitudeClient> amplitudeClientProvider;

  public final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public BaseAnalyticsModule_ProvideAmplitudeTrackerFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<AmplitudeClient> amplitudeClientProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.amplitudeClientProvider = amplitudeClientProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
  }

  @Override
  public AmplitudeTracker get() {
    // Providers are resolved left to right on every call, with the preferences provider asked
    // last. A failure in any earlier provider means the module is never called.
    return provideAmplitudeTracker(module, appProvider.get(), buildInfoProvider.get(), amplitudeClientProvider.get(), analyticsPreferencesProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAmplitudeTrackerFactory create(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<AmplitudeClient> amplitudeClientProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider) {
    return new BaseAnalyticsModule_ProvideAmplitudeTrackerFactory(module, appProvider, buildInfoProvider, amplitudeClientProvider, analyticsPreferencesProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null; otherwise
   * returns the module's tracker unchanged.
   */
  public static AmplitudeTracker provideAmplitudeTracker(BaseAnalyticsModule instance,
      Application app, BuildInfo buildInfo, AmplitudeClient amplitudeClient,
      AnalyticsPreferences analyticsPreferences) {
    return Preconditions.checkNotNull(instance.provideAmplitudeTracker(app, buildInfo, amplitudeClient, analyticsPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
