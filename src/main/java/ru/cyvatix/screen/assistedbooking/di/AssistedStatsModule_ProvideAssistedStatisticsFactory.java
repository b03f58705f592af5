/*
 * Builds an AssistedStatistics from a tracker and a referring-screen repository: get asks both
 * providers, passes the values with the module to provideAssistedStatistics, and null-checks the
 * result. A null from the module surfaces here as a NullPointerException with the checkNotNull
 * message.
 */
package ru.cyvatix.screen.assistedbooking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class AssistedStatsModule_ProvideAssistedStatisticsFactory implements Factory<AssistedStatistics> {
  public final AssistedStatsModule module;
  public final Provider<AmplitudeTracker> amplitudeTrackerProvider;
  public final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;

  public AssistedStatsModule_ProvideAssistedStatisticsFactory(AssistedStatsModule module, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    this.module = module;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
  }

  @Override
  public AssistedStatistics get() {
    // The tracker provider is asked before the repository provider, and the module is called anew
    // on every get, so no instance is kept here.
    return provideAssistedStatistics(module, amplitudeTrackerProvider.get(), referringScreenRepositoryProvider.get());
  }

  public static AssistedStatsModule_ProvideAssistedStatisticsFactory create(AssistedStatsModule module, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider) {
    return new AssistedStatsModule_ProvideAssistedStatisticsFactory(module, amplitudeTrackerProvider, referringScreenRepositoryProvider);
  }

  /**
   * A caller that already holds both values can build the statistics object directly through this
   * method, skipping the providers.
   */
  public static AssistedStatistics provideAssistedStatistics(AssistedStatsModule instance, AmplitudeTracker amplitudeTracker, ReferringScreenRepositoryInterface referringScreenRepository) {
    return Preconditions.checkNotNull(instance.provideAssistedStatistics(amplitudeTracker, referringScreenRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
