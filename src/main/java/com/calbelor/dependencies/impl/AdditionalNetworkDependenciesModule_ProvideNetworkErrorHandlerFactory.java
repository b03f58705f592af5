/*
 * Supplies a NetworkErrorHandler to Dagger by getting AppAnalytics from its provider and passing
 * it to the module's provideNetworkErrorHandler method. Each get() repeats that lookup and module
 * call, because the factory stores only the module and the provider and never a built handler.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.api.error.NetworkErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory implements Factory<NetworkErrorHandler> {
  public final AdditionalNetworkDependenciesModule module;

  public final Provider<AppAnalytics> appAnalyticsProvider;

  public AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory(
      AdditionalNetworkDependenciesModule module, Provider<AppAnalytics> appAnalyticsProvider) {
    this.module = module;
    this.appAnalyticsProvider = appAnalyticsProvider;
  }

  @Override
  public NetworkErrorHandler get() {
    return provideNetworkErrorHandler(module, appAnalyticsProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory create(
      AdditionalNetworkDependenciesModule module, Provider<AppAnalytics> appAnalyticsProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory(module, appAnalyticsProvider);
  }

  public static NetworkErrorHandler provideNetworkErrorHandler(
      AdditionalNetworkDependenciesModule instance, AppAnalytics appAnalytics) {
    // Can be called directly with an AppAnalytics already resolved. A null handler from the module
    // raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideNetworkErrorHandler(appAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
