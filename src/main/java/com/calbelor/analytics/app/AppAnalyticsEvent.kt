/*
 * Defines the sealed set of app-wide events, so a when over them can match each event by its
 * class.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.api.error.ApiRequestError

/**
 * App-wide events of the hotel part.
 */
sealed class AppAnalyticsEvent : AnalyticsEvent() {

    /**
     * Carries the whole API error; the path and exception are read from it only when the event is
     * sent.
     */
    data class OnApiRequestError(val error: ApiRequestError) : AppAnalyticsEvent()

    data class OnContentError(val error: Constants.ContentError) : AppAnalyticsEvent()
}
