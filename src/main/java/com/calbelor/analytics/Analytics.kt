/*
 * A single generic sendEvent accepts every AnalyticsEvent subtype for implementations to dispatch.
 */
package com.calbelor.analytics

/**
 * Sends a feature's analytics events to its trackers.
 */
interface Analytics {

    fun <S : AnalyticsEvent> sendEvent(event: S)
}
