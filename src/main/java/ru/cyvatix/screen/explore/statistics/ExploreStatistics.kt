/*
 * Turns explore-screen actions into named tracker events, each carrying the origin and destination
 * codes as parameters. An offer tap also carries the price.
 */
package ru.cyvatix.screen.explore.statistics

import ru.cyvatix.core.statistics.StatisticsTracker

/**
 * The explore screens' analytics events.
 */
class ExploreStatistics(private val statisticsTracker: StatisticsTracker) {

    fun directionOpened(origin: String, destination: String) {
        statisticsTracker.trackEvent(EVENT_DIRECTION_OPENED, mapOf(PARAM_ORIGIN to origin, PARAM_DESTINATION to destination))
    }

    /**
     * The price is sent as the offer's raw Int, not as a formatted string.
     */
    fun offerClicked(origin: String, destination: String, price: Int) {
        statisticsTracker.trackEvent(EVENT_OFFER_CLICKED, mapOf(PARAM_ORIGIN to origin, PARAM_DESTINATION to destination, PARAM_PRICE to price))
    }

    private companion object {
        const val EVENT_DIRECTION_OPENED = "explore_direction_opened"
        const val EVENT_OFFER_CLICKED = "explore_offer_clicked"
        const val PARAM_ORIGIN = "origin"
        const val PARAM_DESTINATION = "destination"
        const val PARAM_PRICE = "price"
    }
}
