/*
 * Declares the events that move the rate-us counters, the checks that decide whether to prompt,
 * and their thresholds.
 */
package com.calbelor.core.rateus.tracker

interface RateUsConditionsTracker {
    fun onSearchSucceed()
    fun onRateDialogNotNow()
    fun onAppRated()
    fun onCrash()
    fun areConditionsMet(): Boolean
    fun isRated(): Boolean

    companion object {
        const val SEARCHES_TO_SHOW = 3
        const val SEARCHES_AFTER_NOT_NOW = 6
        const val RATE_SHOWS_MAX_COUNT = 2
    }
}
