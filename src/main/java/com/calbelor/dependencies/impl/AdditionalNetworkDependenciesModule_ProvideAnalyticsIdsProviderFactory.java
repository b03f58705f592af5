/*
 * Supplies an AnalyticsIdsProvider to Dagger by getting an AmplitudeTracker and a FirebaseTracker
 * from their providers and passing both to the module's provideAnalyticsIdsProvider method. The
 * factory keeps only the module and the two providers and caches no result, so every get() asks
 * both providers again and calls the module again. The static method makes the same module call
 * for callers that already hold both trackers.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory implements Factory<AnalyticsIdsProvider> {
  public final AdditionalNetworkDependenciesModule module;

  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  public final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory(
      AdditionalNetworkDependenciesModule module, Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.module = module;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public AnalyticsIdsProvider get() {
    // Java evaluates arguments left to right, so the Amplitude provider is queried before the
    // Firebase one.
    return provideAnalyticsIdsProvider(module, amplitudeTrackerProvider.get(), firebaseTrackerProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory create(
      AdditionalNetworkDependenciesModule module, Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory(module, amplitudeTrackerProvider, firebaseTrackerProvider);
  }

  public static AnalyticsIdsProvider provideAnalyticsIdsProvider(
      AdditionalNetworkDependenciesModule instance, AmplitudeTracker amplitudeTracker,
      FirebaseTracker firebaseTracker) {
    // If the module returns null, this throws a NullPointerException with the given message
    // instead of passing null on to whoever asked for the provider.
    return Preconditions.checkNotNull(instance.provideAnalyticsIdsProvider(amplitudeTracker, firebaseTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
