/*
 * Logs events by name only, through the static FlurryAgent, and holds no state.
 */
package com.calbelor.analytics.network

import android.app.Application
import com.flurry.android.FlurryAgent
import com.ixdelia.utils.BuildInfo

/**
 * Sends the hotel part's events to Flurry.
 */
class FlurryTracker(app: Application, buildInfo: BuildInfo) {

    fun track(event: String) {
        FlurryAgent.logEvent(event)
    }
}
