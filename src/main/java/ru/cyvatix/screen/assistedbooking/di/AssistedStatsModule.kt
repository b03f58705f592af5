/*
 * Supplies AssistedStatistics to the injection graph, built from the Amplitude tracker and the
 * referring-screen repository that the graph already provides.
 */
package ru.cyvatix.screen.assistedbooking.di

import dagger.Module
import dagger.Provides
import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.network.AmplitudeTracker

@Module
class AssistedStatsModule {

    /**
     * Unscoped, so every injection gets its own new instance.
     */
    @Provides
    fun provideAssistedStatistics(
        amplitudeTracker: AmplitudeTracker,
        referringScreenRepository: ReferringScreenRepositoryInterface
    ): AssistedStatistics = AssistedStatistics(amplitudeTracker, referringScreenRepository)
}
