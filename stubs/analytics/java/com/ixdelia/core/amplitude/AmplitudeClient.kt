/*
 * Stand-in for the Amplitude analytics client. The analytics service and its SDK can't be had
 * here, so this client sends nothing: it makes a device id, and keeps the user id, user properties
 * and events it is given, in order, so that they can be read back, and logs each event.
 */
package com.ixdelia.core.amplitude

import java.util.UUID
import timber.log.Timber

class AmplitudeClient private constructor() {

    class Event(val name: String, val properties: Map<String, Any?>, val userId: String?)

    private val loggedEvents = mutableListOf<Event>()
    private val properties = mutableMapOf<String, Any>()

    var userId: String? = null
        private set

    /**
     * This install's device id, made when the client is.
     */
    val deviceId: String = UUID.randomUUID().toString()

    val events: List<Event>
        @Synchronized get() = loggedEvents.toList()

    val userProperties: Map<String, Any>
        @Synchronized get() = properties.toMap()

    @Synchronized
    fun setUserId(userId: String) {
        this.userId = userId
    }

    @Synchronized
    fun setUserProperties(userProperties: Map<String, Any>) {
        properties.putAll(userProperties)
    }

    @Synchronized
    fun logEvent(name: String, eventProperties: Map<String, Any?>) {
        // Only recorded here; the real Amplitude client uploads events to Amplitude in batches.
        loggedEvents.add(Event(name, eventProperties, userId))
        Timber.d("Amplitude event %s %s", name, eventProperties)
    }

    companion object {
        /**
         * So deviceId is new each launch; the real client keeps it across launches.
         */
        private val instance = AmplitudeClient()

        /**
         * The one client of the process, as the app hands it to its graph.
         */
        @JvmStatic
        fun getInstance(): AmplitudeClient = instance
    }
}
