/*
 * Sends search events and builds the search's shared parameters from one SearchAnalyticsData, so
 * both read the same notification referrer and type.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FlurryTracker
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The hotel search's events. A sent notification goes to Amplitude with its referrer and type,
 * and to Flurry by name.
 */
@Singleton
class SearchAnalytics @Inject constructor(
    private val searchAnalyticsData: SearchAnalyticsData,
    private val amplitude: AmplitudeTracker,
    private val flurry: FlurryTracker
) : Analytics {

    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        // Only NotificationSend leads to a call; any other event reaches no tracker.
        when (event) {
            is SearchAnalyticsEvent.NotificationSend -> sendNotificationSendEvent()
        }
    }

    private fun sendNotificationSendEvent() {
        // An unset referrer or type is sent as an empty string rather than left out, so this event
        // always has both keys.
        amplitude.track(
            "Notification Send",
            mapOf(
                "Referrer" to searchAnalyticsData.notificationReferrerValue.get()?.name.orEmpty(),
                "Type" to searchAnalyticsData.notificationTypeValue.get()?.name.orEmpty()
            )
        )
        // Flurry follows Amplitude, so if the Amplitude call throws, this call is skipped.
        flurry.track("Notification Send")
    }

    /**
     * The search's values that other features' events carry: the notification that brought the
     * user to the results, when one did.
     */
    fun prepareAmplitudeSearchCommonParams(): Map<String, Any> {
        // Unlike the send event, empty values are dropped here: with only a referrer set, the map
        // holds just Referrer, and with neither set it is empty.
        return mapOf(
            "Referrer" to searchAnalyticsData.notificationReferrerValue.get()?.name.orEmpty(),
            "Type" to searchAnalyticsData.notificationTypeValue.get()?.name.orEmpty()
        ).filterValues { it.isNotEmpty() }
    }
}
