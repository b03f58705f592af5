/*
 * Supplies an AsAppStatistics assembled by StatisticsModule from four collaborators: a
 * StatisticsTracker, an AmplitudeTracker, a ReferringScreenRepositoryInterface and a
 * DeviceDataProvider. The constructor stores one provider for each of these. get() resolves all
 * four and hands them to the static provideAsAppStatistics, which calls the module and guards
 * against a null result. create and that static method let callers build the factory, or run the
 * provision themselves with values already in hand.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.statistics.StatisticsTracker;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.statistics.network.AmplitudeTracker;

public final class StatisticsModule_ProvideAsAppStatisticsFactory implements Factory<AsAppStatistics> {
    public final StatisticsModule module;
    public final Provider<StatisticsTracker> statisticsTrackerProvider;
    public final Provider<AmplitudeTracker> amplitudeTrackerProvider;
    public final Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider;
    /**
     * Unlike the other fields, this one yields a DeviceDataProvider itself and is not a wrapper
     * named after one; it is resolved last in get().
     */
    public final Provider<DeviceDataProvider> deviceDataProvider;

    public StatisticsModule_ProvideAsAppStatisticsFactory(StatisticsModule module, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider) {
        this.module = module;
        this.statisticsTrackerProvider = statisticsTrackerProvider;
        this.amplitudeTrackerProvider = amplitudeTrackerProvider;
        this.referringScreenRepositoryProvider = referringScreenRepositoryProvider;
        this.deviceDataProvider = deviceDataProvider;
    }

    @Override
    public AsAppStatistics get() {
        // Arguments are evaluated left to right, so the providers are queried in field order:
        // tracker, Amplitude tracker, referring screen repository, device data. Nothing is cached,
        // so a second call repeats all four lookups and the module call.
        return provideAsAppStatistics(module, statisticsTrackerProvider.get(), amplitudeTrackerProvider.get(), referringScreenRepositoryProvider.get(), deviceDataProvider.get());
    }

    public static StatisticsModule_ProvideAsAppStatisticsFactory create(StatisticsModule module, Provider<StatisticsTracker> statisticsTrackerProvider, Provider<AmplitudeTracker> amplitudeTrackerProvider, Provider<ReferringScreenRepositoryInterface> referringScreenRepositoryProvider, Provider<DeviceDataProvider> deviceDataProvider) {
        return new StatisticsModule_ProvideAsAppStatisticsFactory(module, statisticsTrackerProvider, amplitudeTrackerProvider, referringScreenRepositoryProvider, deviceDataProvider);
    }

    public static AsAppStatistics provideAsAppStatistics(StatisticsModule instance, StatisticsTracker statisticsTracker, AmplitudeTracker amplitudeTracker, ReferringScreenRepositoryInterface referringScreenRepository, DeviceDataProvider deviceDataProvider) {
        // The argument order must match the module method's parameter order, because all four are
        // passed through unchanged. A null result causes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAsAppStatistics(statisticsTracker, amplitudeTracker, referringScreenRepository, deviceDataProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
