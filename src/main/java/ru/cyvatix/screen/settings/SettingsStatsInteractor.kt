/*
 * Sends settings-screen analytics, posting region and currency changes with their old and new
 * values as typed events to AsAppStatistics and pushing a tap on the currency button to GtmManager
 * as a general "currencies" event.
 */
package ru.cyvatix.screen.settings

import javax.inject.Inject

import ru.cyvatix.analytics.GtmManager
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class SettingsStatsInteractor @Inject constructor(
    val asAppStatistics: AsAppStatistics,
    val gtmManager: GtmManager
) {

    // stats events
    fun sendCountryChangedEvent(originalRegion: String, selectedRegion: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.RegionChange(originalRegion, selectedRegion))
    }

    fun sendCurrencyChangedEvent(oldCurrency: String, changedCurrency: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.CurrencyChange(oldCurrency, changedCurrency))
    }

    fun sendCurrencyButtonClicked() {
        gtmManager.pushGeneralEvent("currencies")
    }
}
