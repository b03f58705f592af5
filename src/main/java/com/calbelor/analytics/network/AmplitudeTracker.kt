/*
 * Wraps the shared Amplitude client. Events go out through track, experiment groups and counters
 * are written as user properties, and deviceId reads the client's id. All state lives in the
 * client, and this class keeps only the reference to it.
 */
package com.calbelor.analytics.network

import android.app.Application
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.utils.BuildInfo

/**
 * Sends the hotel part's events and user properties to Amplitude, through the app's one client.
 */
class AmplitudeTracker(
    app: Application,
    buildInfo: BuildInfo,
    private val amplitudeClient: AmplitudeClient,
    analyticsPreferences: AnalyticsPreferences
) {

    /**
     * The user properties are set before the event is logged, so the event carries them.
     */
    fun track(event: String, params: Map<String, Any> = emptyMap(), userProperties: Map<String, Any> = emptyMap()) {
        // An empty map skips the call, so a plain event leaves the user properties unchanged.
        if (userProperties.isNotEmpty()) {
            amplitudeClient.setUserProperties(userProperties)
        }
        amplitudeClient.logEvent(event, params)
    }

    /**
     * Each experiment's group becomes a user property named after the experiment.
     */
    fun trackABExperiments(experiments: Map<String, Long>) {
        // Groups are sent as Long values, and an empty map is still passed to the client.
        amplitudeClient.setUserProperties(experiments)
    }

    /**
     * Adds one to a counting user property, which starts from zero.
     */
    fun incrementUserProperty(name: String) {
        // A value that is missing or not an Int counts as zero: a stored 3 becomes 4, and a
        // missing value or a Long becomes 1.
        val count = amplitudeClient.userProperties[name] as? Int ?: 0
        amplitudeClient.setUserProperties(mapOf(name to count + 1))
    }

    /**
     * May be null, because the client's id is nullable.
     */
    fun deviceId(): String? = amplitudeClient.deviceId
}
