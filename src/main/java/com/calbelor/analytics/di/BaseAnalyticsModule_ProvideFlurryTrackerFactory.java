/*
 * Builds FlurryTracker instances from the Application and BuildInfo through
 * BaseAnalyticsModule.provideFlurryTracker. get() asks both providers for values on each call, so
 * nothing is cached and every request reaches the module again.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.network.FlurryTracker;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideFlurryTrackerFactory implements Factory<FlurryTracker> {
  public final BaseAnalyticsModule module;

  public final Provider<Application> appProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public BaseAnalyticsModule_ProvideFlurryTrackerFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FlurryTracker get() {
    return provideFlurryTracker(module, appProvider.get(), buildInfoProvider.get());
  }

  public static BaseAnalyticsModule_ProvideFlurryTrackerFactory create(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider) {
    return new BaseAnalyticsModule_ProvideFlurryTrackerFactory(module, appProvider, buildInfoProvider);
  }

  /**
   * Static entry point used by get() and also callable directly with resolved arguments. A null
   * return from the module becomes NullPointerException with the message below.
   */
  public static FlurryTracker provideFlurryTracker(BaseAnalyticsModule instance, Application app,
      BuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideFlurryTracker(app, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
