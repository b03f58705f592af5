/*
 * Wraps FirebaseAnalytics.logEvent: trackEvent copies the string map into a Bundle and logs it
 * under the given name.
 */
package ru.cyvatix.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Sends the flight app's events to Firebase Analytics.
 */
@Singleton
class FirebaseTracker @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) {

    fun trackEvent(name: String, params: Map<String, String>) {
        val bundle = Bundle()
        // Every value goes in as a string; an empty map logs the event with an empty bundle.
        params.forEach { (key, value) -> bundle.putString(key, value) }
        firebaseAnalytics.logEvent(name, bundle)
    }
}
