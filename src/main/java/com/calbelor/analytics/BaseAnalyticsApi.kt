/*
 * Exposes four tracker accessors and the analytics preferences as one dependency surface.
 * Implementations supply each instance, and callers pick the tracker an event goes to.
 */
package com.calbelor.analytics

import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences

/**
 * The trackers that the hotel part's features send their events through.
 */
interface BaseAnalyticsApi {

    fun firebaseTracker(): FirebaseTracker

    fun appsflyerTracker(): AppsflyerTracker

    fun amplitudeTracker(): AmplitudeTracker

    fun flurryTracker(): FlurryTracker

    fun analyticsPreferences(): AnalyticsPreferences
}
