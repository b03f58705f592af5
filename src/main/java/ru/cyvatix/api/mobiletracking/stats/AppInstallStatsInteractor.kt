/*
 * Sends install attribution to AsAppStatistics as user properties. For example, media_source to x
 * with 1000 becomes install_media_source to x plus first_launch_time to 1000. The prefix keeps a
 * conversion key from clashing with first_launch_time.
 */
package ru.cyvatix.api.mobiletracking.stats

import javax.inject.Inject
import ru.cyvatix.statistics.AsAppStatistics

class AppInstallStatsInteractor @Inject constructor(private val asAppStatistics: AsAppStatistics) {

    /**
     * The install's attribution becomes user properties, with the first launch time in
     * milliseconds.
     */
    fun addAppsFlyerInstalledUserProperties(conversionMap: Map<String, String>, firstLaunchTime: Long) {
        asAppStatistics.setUserProperties(
            conversionMap.mapKeys { INSTALL_PROPERTY_PREFIX + it.key } + (FIRST_LAUNCH_TIME to firstLaunchTime)
        )
    }

    companion object {
        const val INSTALL_PROPERTY_PREFIX = "install_"
        const val FIRST_LAUNCH_TIME = "first_launch_time"
    }
}
