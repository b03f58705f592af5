/*
 * Binds the hosts config that the flight API services take their base URL from, made once from the
 * developer's forced host and the A/B test repository.
 */
package ru.cyvatix.di

import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.api.HostsConfig
import ru.cyvatix.preferences.DevSettings

@Module
class HostConfigModule {

    /**
     * Read once, when the hosts config is made: set the developer setting before the first flight
     * API request.
     */
    @Provides
    @Named(FORCE_HOST)
    fun provideForceHost(devSettings: DevSettings): String = devSettings.forceHost.get()

    /**
     * One HostsConfig per component, shared by every service that reads its apiUrl.
     */
    @Provides
    @Singleton
    fun provideHostConfig(
        @Named(FORCE_HOST) forceHost: String,
        abTestRepository: AbTestRepository
    ): HostsConfig = HostsConfig(forceHost, abTestRepository)

    companion object {
        const val FORCE_HOST = "force_host"
    }
}
