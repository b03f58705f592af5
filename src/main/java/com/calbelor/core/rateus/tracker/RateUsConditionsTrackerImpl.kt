/*
 * Turns app events into updates of the persisted rate-us state and decides from it whether to ask
 * for a rating. Successful searches count the search counter down to zero, a "not now" answer
 * resets it and counts a show, and rating sets a flag that blocks further prompts.
 */
package com.calbelor.core.rateus.tracker

import com.calbelor.core.rateus.preferences.RateUsPreferences

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RateUsConditionsTrackerImpl @Inject constructor(
    private val rateUsPreferences: RateUsPreferences
) : RateUsConditionsTracker {

    /**
     * Stops at zero, so the counter never goes negative.
     */
    override fun onSearchSucceed() {
        rateUsPreferences.searchDownCounter.also { counter ->
            if (counter.get() > 0) counter.decrement()
        }
    }

    override fun onRateDialogNotNow() {
        // The literals 2 and 6 equal RATE_SHOWS_MAX_COUNT and SEARCHES_AFTER_NOT_NOW; once two
        // shows are stored, the counter is left unchanged.
        if (rateUsPreferences.rateShowsCount.get() < 2) {
            rateUsPreferences.searchDownCounter.set(6)
            rateUsPreferences.rateShowsCount.increment()
        }
    }

    override fun onAppRated() {
        rateUsPreferences.appRated.set(true)
    }

    // After a crash, require at least SEARCHES_TO_SHOW more successful searches before asking.
    override fun onCrash() {
        rateUsPreferences.searchDownCounter.also {
            it.set(Math.max(it.get(), RateUsConditionsTracker.SEARCHES_TO_SHOW))
        }
    }

    /**
     * Example: counter 0, not rated, shows 1 gives true; shows 2 gives false.
     */
    override fun areConditionsMet(): Boolean {
        return rateUsPreferences.searchDownCounter.get() == 0 && !isRated()
                && rateUsPreferences.rateShowsCount.get() < RateUsConditionsTracker.RATE_SHOWS_MAX_COUNT
    }

    override fun isRated(): Boolean {
        return rateUsPreferences.appRated.get()
    }
}
