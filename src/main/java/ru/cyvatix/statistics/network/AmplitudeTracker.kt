/*
 * Passes user properties and events to the injected client unchanged; the params given here cannot
 * hold null values.
 */
package ru.cyvatix.statistics.network

import com.ixdelia.core.amplitude.AmplitudeClient
import javax.inject.Inject

class AmplitudeTracker @Inject constructor(private val amplitudeClient: AmplitudeClient) {

    fun setUserProperties(properties: Map<String, Any>) {
        amplitudeClient.setUserProperties(properties)
    }

    fun track(eventName: String, params: Map<String, Any>) {
        amplitudeClient.logEvent(eventName, params)
    }
}
