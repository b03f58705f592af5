/*
 * Creates FirebaseTracker objects through BaseAnalyticsModule.provideDeprecatedFirebaseTracker,
 * from a FirebaseAnalytics instance and a String supplied by tokenProvider. Each get() pulls both
 * values again and sends them through the static method, which requires a non-null result.
 */
package com.calbelor.analytics.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.analytics.network.FirebaseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory implements Factory<FirebaseTracker> {
  public final BaseAnalyticsModule module;

  public final Provider<FirebaseAnalytics> analyticsProvider;

  /**
   * A plain Provider<String>; the String it yields comes from whatever the graph binds here, and
   * it is passed to the module unchanged.
   */
  public final Provider<String> tokenProvider;

  public BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory(BaseAnalyticsModule module,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FirebaseTracker get() {
    return provideDeprecatedFirebaseTracker(module, analyticsProvider.get(), tokenProvider.get());
  }

  public static BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory create(
      BaseAnalyticsModule module, Provider<FirebaseAnalytics> analyticsProvider,
      Provider<String> tokenProvider) {
    return new BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory(module, analyticsProvider, tokenProvider);
  }

  /**
   * A null tracker from the module raises NullPointerException carrying the message below.
   */
  public static FirebaseTracker provideDeprecatedFirebaseTracker(BaseAnalyticsModule instance,
      FirebaseAnalytics analytics, String token) {
    return Preconditions.checkNotNull(instance.provideDeprecatedFirebaseTracker(analytics, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
