/*
 * Obtains FirebaseAnalytics for injection by passing the Application and a String from
 * tokenProvider to BaseAnalyticsModule.provideFirebaseAnalytics. get() resolves the application
 * provider before the token provider. The static method rejects a null result with
 * NullPointerException, so a module that returns null fails at the point of injection.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  public final BaseAnalyticsModule module;

  public final Provider<Application> appProvider;

  public final Provider<String> tokenProvider;

  public BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, appProvider.get(), tokenProvider.get());
  }

  /**
   * Same as calling the constructor. Arguments are stored without null checks, so a null provider
   * only shows up when get() calls it.
   */
  public static BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory create(
      BaseAnalyticsModule module, Provider<Application> appProvider,
      Provider<String> tokenProvider) {
    return new BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider, tokenProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(BaseAnalyticsModule instance,
      Application app, String token) {
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
