/*
 * Passes typed AppsFlyer events with their parameters straight to the AppsFlyer it was given,
 * adding and keeping nothing.
 */
package com.calbelor.analytics.network

import com.ixdelia.core.appsflyer.AppsFlyer
import com.ixdelia.core.appsflyer.AppsFlyerEvent
import com.ixdelia.core.appsflyer.AppsFlyerParam
import org.threeten.bp.format.DateTimeFormatter
import javax.inject.Inject

/**
 * Sends the hotel part's in-app events to AppsFlyer, through the app's one AppsFlyer.
 */
class AppsflyerTracker @Inject constructor(private val appsFlyer: AppsFlyer) {

    fun track(event: AppsFlyerEvent, params: Map<AppsFlyerParam, Any>) {
        appsFlyer.trackEvent(event, params)
    }

    /**
     * DateTimeFormatter is immutable and thread-safe, so one shared instance serves all callers.
     */
    companion object {
        /**
         * The form of the dates in the events' parameters.
         */
        val APPSFLYER_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
