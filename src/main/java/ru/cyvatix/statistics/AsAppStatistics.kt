/*
 * Events go to StatisticsTracker with the referring screen and platform added, while user
 * properties go straight to AmplitudeTracker; the two paths share nothing.
 */
package ru.cyvatix.statistics

import ru.cyvatix.core.statistics.StatisticsTracker
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker

/**
 * Sends the app's statistics events, each with the screen the user came from and the device type.
 */
class AsAppStatistics(
    private val statisticsTracker: StatisticsTracker,
    private val amplitudeTracker: AmplitudeTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val deviceDataProvider: DeviceDataProvider
) {

    fun sendEvent(event: AsStatisticsEvent) {
        // Null values are dropped from both the event's params and the added entries. On a key
        // clash the added entries win, because the right-hand map of + overrides. For example, an
        // event param named platform is replaced by phone or tablet, and a null referring screen
        // leaves the event's own value in place.
        val params = event.params.filterValues { it != null } + mapOf(
            REFERRING_SCREEN to referringScreenRepository.getCurrentReferringScreen(),
            PLATFORM to if (deviceDataProvider.isPhone) PHONE else TABLET
        ).filterValues { it != null }
        statisticsTracker.trackEvent(event.name, params)
    }

    /**
     * Properties of the user that go with every later event.
     */
    fun setUserProperties(properties: Map<String, Any>) {
        amplitudeTracker.setUserProperties(properties)
    }

    companion object {
        const val REFERRING_SCREEN = "Referring Screen"
        const val PLATFORM = "platform"
        const val PHONE = "phone"
        const val TABLET = "tablet"
    }
}
