/*
 * Writes what the filters screen reports into one FiltersAnalytics: the apply source, the closed
 * type, and the clearing of the closed type when the screen closes.
 */
package com.calbelor.analytics.filters

import javax.inject.Inject

class FiltersAnalyticsInteractor @Inject constructor(
    private val filtersAnalytics: FiltersAnalytics
) {

    /**
     * Has the same effect as setApplySource; either call overwrites the last source.
     */
    fun fillWithFiltersApplySource(source: FiltersAnalytics.FilterApplySource) {
        filtersAnalytics.applySource = source
    }

    fun setApplySource(source: FiltersAnalytics.FilterApplySource) {
        filtersAnalytics.applySource = source
    }

    /**
     * A later click overwrites an earlier one until the screen closes.
     */
    fun setClosedType(closedType: FiltersAnalytics.FilterClosedType) {
        filtersAnalytics.closedType = closedType
    }

    /**
     * The filters screen closed: the closed type set by its last click is used up.
     */
    fun trackGeneralFiltersClosed() {
        filtersAnalytics.closedType = null
    }
}
