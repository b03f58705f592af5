/*
 * Supplies AppAnalyticsData to the dependency graph by calling
 * AppAnalyticsModule.provideAppAnalyticsData and rejecting a null result, so consumers never
 * receive null.
 */
package com.calbelor.analytics.app.di;

import com.calbelor.analytics.app.AppAnalyticsData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppAnalyticsModule_ProvideAppAnalyticsDataFactory implements Factory<AppAnalyticsData> {
  public final AppAnalyticsModule module;

  public AppAnalyticsModule_ProvideAppAnalyticsDataFactory(AppAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AppAnalyticsData get() {
    return provideAppAnalyticsData(module);
  }

  public static AppAnalyticsModule_ProvideAppAnalyticsDataFactory create(AppAnalyticsModule module) {
    return new AppAnalyticsModule_ProvideAppAnalyticsDataFactory(module);
  }

  /**
   * This static form also works with a module already in hand; a null return throws
   * NullPointerException with the message below instead of passing null on.
   */
  public static AppAnalyticsData provideAppAnalyticsData(AppAnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideAppAnalyticsData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
