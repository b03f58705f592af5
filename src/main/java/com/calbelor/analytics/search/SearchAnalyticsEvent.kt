/*
 * Closed set of search analytics events: field-less objects mark single moments, and two data
 * classes carry identical hotel, search id, source and position fields that differ only in type.
 */
package com.calbelor.analytics.search

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.sdk.model.GodHotel

/**
 * Sealed, so a `when` over these events can cover every subtype without an else branch.
 */
sealed class SearchAnalyticsEvent : AnalyticsEvent() {

    object SearchStarted : SearchAnalyticsEvent()
    object ResultsReceived : SearchAnalyticsEvent()

    object NotificationSend : SearchAnalyticsEvent()

    data class HotelImpression(
        val hotel: GodHotel,
        val searchId: String,
        val source: Constants.HotelImpressionSource,
        val positionInList: Int
    ) : SearchAnalyticsEvent()

    data class HotelInteraction(
        val hotel: GodHotel,
        val searchId: String,
        val source: Constants.HotelImpressionSource,
        val positionInList: Int
    ) : SearchAnalyticsEvent()
}
