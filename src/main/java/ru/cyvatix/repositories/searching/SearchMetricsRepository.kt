/*
 * Holds one figure between searches: SearchDataRepository sets it to null when a search starts and
 * to the computed share when one finishes with offers.
 */
package ru.cyvatix.repositories.searching

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Figures about the results of the last search.
 */
@Singleton
class SearchMetricsRepository @Inject constructor() {

    private var baggageInfoCoverage: Double? = null

    /**
     * The share of offers (terms) whose baggage is known, from 0 to 1; null before a search has
     * finished with offers.
     */
    fun getBaggageInfoCoverage(): Double? = baggageInfoCoverage

    fun setBaggageInfoCoverage(coverage: Double?) {
        baggageInfoCoverage = coverage
    }
}
