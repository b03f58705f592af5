/*
 * Dispatches app-wide analytics events to the trackers by matching the event's class in sendEvent.
 * The trackers are the container's singletons, so every report goes through the same Amplitude
 * client and Flurry agent.
 */
package com.calbelor.analytics.app

import android.app.Application
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.error.ApiRequestError
import com.ixdelia.utils.BuildInfo

/**
 * The hotel part's app-wide events. A failed API request goes to Amplitude with its path and
 * error, and to Flurry by name.
 */
class AppAnalytics(
    application: Application,
    buildInfo: BuildInfo,
    analyticsData: AppAnalyticsData,
    preferences: AnalyticsPreferences,
    private val amplitude: AmplitudeTracker,
    private val flurry: FlurryTracker
) : Analytics {

    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        // The when is a statement, so an event with no branch here reaches no tracker and raises
        // no error.
        when (event) {
            is AppAnalyticsEvent.OnApiRequestError -> sendApiRequestErrorEvent(event.error)
        }
    }

    private fun sendApiRequestErrorEvent(error: ApiRequestError) {
        amplitude.track(
            "Api Error",
            mapOf("Path" to error.path, "Error" to error.exception.toString())
        )
        // Flurry is called after Amplitude, so if the Amplitude call throws, Flurry never logs
        // this failure.
        flurry.track("Api Error")
    }
}
