/*
 * Sends the search screen's statistics events through the app statistics service; the rating is
 * passed on as given, with no range check here.
 */
package ru.cyvatix.screen.searching

import javax.inject.Inject
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

/**
 * Statistics of the search screen.
 */
class SearchingStatsInteractor @Inject constructor(private val asAppStatistics: AsAppStatistics) {

    /**
     * The rating, in stars, that the user gave the app.
     */
    fun sendAppRateEvent(rate: Int) {
        asAppStatistics.sendEvent(AsStatisticsEvent.AppRate(rate))
    }
}
