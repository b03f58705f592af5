package com.calbelor.analytics.network

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the hotel part's events to Firebase Analytics.
 */
class FirebaseTracker(private val analytics: FirebaseAnalytics, token: String) {

    fun track(event: String, params: Bundle = Bundle()) {
        analytics.logEvent(event, params)
    }
}
