/*
 * Lists the hotel screen's analytics events as a sealed hierarchy, so a when over them must cover
 * every case.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.analytics.AnalyticsEvent

/**
 * The hotel screen's events that HotelAnalytics sends.
 */
sealed class HotelAnalyticsEvent : AnalyticsEvent() {

    /**
     * This is the only event that carries data; as a data class, two opens of the same hotel id
     * compare equal, while each object below is a singleton.
     */
    data class OnHotelOpen(val hotelId: Int) : HotelAnalyticsEvent()
    object OnHotelShare : HotelAnalyticsEvent()
    object OnOpenHotelScreen : HotelAnalyticsEvent()
    object OnAddedToFavorite : HotelAnalyticsEvent()
    object OnRemovedFromFavorite : HotelAnalyticsEvent()
    object OnConfirmOpened : HotelAnalyticsEvent()
    object OnFrameOpened : HotelAnalyticsEvent()
    object OnFrameClosed : HotelAnalyticsEvent()
    object OnBrowserHelpRequested : HotelAnalyticsEvent()
    object OnExternalBrowserOpened : HotelAnalyticsEvent()
    object OnCloseHotelScreen : HotelAnalyticsEvent()
    object OnOutOfDateBooking : HotelAnalyticsEvent()
    object OnHotelBookingPredicted : HotelAnalyticsEvent()
    object OnOffersFiltersClosed : HotelAnalyticsEvent()
}
