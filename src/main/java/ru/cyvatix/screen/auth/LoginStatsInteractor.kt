/*
 * Sends the two sign-in events to the statistics tracker. Both carry the network code and the
 * referring screen fixed at construction, so every event from one instance names the same screen.
 */
package ru.cyvatix.screen.auth

import ru.cyvatix.core.statistics.StatisticsTracker

/**
 * The sign-in statistics, each with the screen the sign-in was opened from.
 */
class LoginStatsInteractor(
    private val statisticsTracker: StatisticsTracker,
    private val referringScreen: String
) {

    fun trackLoginStarted(network: String) {
        statisticsTracker.trackEvent("login_started", mapOf("network" to network, "referring_screen" to referringScreen))
    }

    fun trackLoginSucceeded(network: String) {
        statisticsTracker.trackEvent("login_succeeded", mapOf("network" to network, "referring_screen" to referringScreen))
    }
}
