/*
 * Logs events to FirebaseAnalytics and caches the app instance id once Firebase's asynchronous
 * lookup succeeds.
 */
package com.calbelor.analytics.network

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the hotel part's events to Firebase Analytics.
 */
class FirebaseTracker(private val analytics: FirebaseAnalytics, token: String) {

    /**
     * Firebase's id of this app instance, once Firebase has handed it over.
     */
    @Volatile
    private var appInstanceId: String? = null

    init {
        // Requested once, at construction; if the lookup fails, the id stays null for this
        // tracker's life.
        analytics.appInstanceId.addOnSuccessListener { appInstanceId = it }
    }

    /**
     * Null until the lookup has completed.
     */
    fun appInstanceId(): String? = appInstanceId

    fun track(event: String, params: Bundle = Bundle()) {
        analytics.logEvent(event, params)
    }
}
