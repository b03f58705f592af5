/*
 * Supplies an AbTestRepository by taking a RemoteConfig and a StatisticsTracker from their
 * providers and passing them to RemoteConfigModule.provideAbTestsRepository. The static create
 * method builds the factory from the module and providers. The static provide method can also be
 * called directly with ready instances. It turns a null result into a NullPointerException with
 * the message shown.
 */
package ru.cyvatix.remoteConfig;

import com.ixdelia.core.remoteconfig.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.core.statistics.StatisticsTracker;

public final class RemoteConfigModule_ProvideAbTestsRepositoryFactory implements Factory<AbTestRepository> {
    public final RemoteConfigModule module;
    public final Provider<RemoteConfig> remoteConfigProvider;
    public final Provider<StatisticsTracker> statisticsTrackerProvider;

    public RemoteConfigModule_ProvideAbTestsRepositoryFactory(
            RemoteConfigModule module,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<StatisticsTracker> statisticsTrackerProvider
    ) {
        this.module = module;
        this.remoteConfigProvider = remoteConfigProvider;
        this.statisticsTrackerProvider = statisticsTrackerProvider;
    }

    @Override
    public AbTestRepository get() {
        // Every call asks both providers for a value and invokes the module again, so this factory
        // keeps no instance between calls.
        return provideAbTestsRepository(module, remoteConfigProvider.get(), statisticsTrackerProvider.get());
    }

    public static RemoteConfigModule_ProvideAbTestsRepositoryFactory create(
            RemoteConfigModule module,
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<StatisticsTracker> statisticsTrackerProvider
    ) {
        return new RemoteConfigModule_ProvideAbTestsRepositoryFactory(module, remoteConfigProvider, statisticsTrackerProvider);
    }

    public static AbTestRepository provideAbTestsRepository(
            RemoteConfigModule instance,
            RemoteConfig remoteConfig,
            StatisticsTracker statisticsTracker
    ) {
        return Preconditions.checkNotNull(instance.provideAbTestsRepository(remoteConfig, statisticsTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
