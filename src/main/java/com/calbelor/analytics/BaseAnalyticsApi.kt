package com.calbelor.analytics

import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker

/**
 * The trackers that the hotel part's features send their events through.
 */
interface BaseAnalyticsApi {

    fun firebaseTracker(): FirebaseTracker

    fun appsflyerTracker(): AppsflyerTracker
}
