package ru.cyvatix.statistics.network

import com.ixdelia.core.amplitude.AmplitudeClient

class AmplitudeTracker(private val amplitudeClient: AmplitudeClient) {

    fun setUserProperties(properties: Map<String, Any>) {
        amplitudeClient.setUserProperties(properties)
    }
}
