/*
 * Supplies AnalyticsPreferences built by BaseAnalyticsModule from the Application. get() asks the
 * application provider for a value each time and calls the module with it, with no caching here.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory implements Factory<AnalyticsPreferences> {
  public final BaseAnalyticsModule module;

  public final Provider<Application> appProvider;

  public BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AnalyticsPreferences get() {
    return provideAnalyticsPreferences(module, appProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory create(
      BaseAnalyticsModule module, Provider<Application> appProvider) {
    return new BaseAnalyticsModule_ProvideAnalyticsPreferencesFactory(module, appProvider);
  }

  /**
   * Wraps the module call in a null check, so a null preferences object fails at once with
   * NullPointerException and this message instead of being injected.
   */
  public static AnalyticsPreferences provideAnalyticsPreferences(BaseAnalyticsModule instance,
      Application app) {
    return Preconditions.checkNotNull(instance.provideAnalyticsPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
