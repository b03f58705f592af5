/*
 * Builds one RemoteConfig singleton from the combined flight and hotel defaults, and two singleton
 * repositories over it: the flight remote-config repository and the A/B test repository, which
 * also gets the statistics tracker. Both repositories receive the same RemoteConfig instance.
 */
package ru.cyvatix.remoteConfig

import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.ixdelia.core.remoteconfig.RemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.statistics.StatisticsTracker

@Module
class RemoteConfigModule {

    /**
     * One config for the whole app: the flight and the hotel defaults together.
     */
    @Provides
    @Singleton
    fun provideRemoteConfig(): RemoteConfig = RemoteConfig(AS_REMOTE_CONFIG_DEFAULTS + HL_REMOTE_CONFIG_DEFAULTS)

    @Provides
    @Singleton
    fun provideRemoteConfigRepository(remoteConfig: RemoteConfig): AsRemoteConfigRepository =
        AsRemoteConfigRepository(remoteConfig)

    /**
     * Shares the singleton RemoteConfig with AsRemoteConfigRepository, so both read the same
     * values.
     */
    @Provides
    @Singleton
    fun provideAbTestsRepository(
        remoteConfig: RemoteConfig,
        statisticsTracker: StatisticsTracker
    ): AbTestRepository = AbTestRepository(remoteConfig, statisticsTracker)
}
