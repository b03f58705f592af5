/*
 * Backs the rate-us values with the app's default SharedPreferences, each under its own key, so
 * the flag and counters survive restarts and are shared by every holder of this singleton.
 */
package com.calbelor.core.rateus.preferences

import android.app.Application
import android.preference.PreferenceManager

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateUsPreferencesImpl @Inject constructor(app: Application) :
    RateUsPreferences {

    val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val appRated = BoolValue(delegate, RATE_CONDITION_RATING)
    override val rateShowsCount = IntValue(delegate, RATE_SHOWS_COUNT, 0)
    /**
     * With 3 as its default, a fresh install needs three successful searches before
     * areConditionsMet can be true.
     */
    override val searchDownCounter = IntValue(delegate, SEARCH_DOWN_COUNT, 3)

    companion object {
        const val RATE_CONDITION_RATING = "RATE_CONDITION_RATING"
        const val RATE_SHOWS_COUNT = "RATE_SHOWS_COUNT"
        const val SEARCH_DOWN_COUNT = "SEARCH_DOWN_COUNT"
    }
}
