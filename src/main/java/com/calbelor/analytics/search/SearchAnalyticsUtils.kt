/*
 * Turns search analytics data into parameters for Firebase events.
 */
package com.calbelor.analytics.search

import android.os.Bundle

/**
 * The search's analytics values in the forms the trackers take.
 */
object SearchAnalyticsUtils {

    /**
     * The search's values as Firebase event parameters: the notification that brought the user to
     * the results, when one did.
     */
    fun mapSearchDataToFirebaseParams(data: SearchAnalyticsData): Bundle {
        return Bundle().apply {
            // Unset values are left out, so with only a type set the bundle holds just type. These
            // keys are lowercase, unlike the Amplitude parameters.
            data.notificationReferrerValue.get()?.let { putString("referrer", it.name) }
            data.notificationTypeValue.get()?.let { putString("type", it.name) }
        }
    }
}
