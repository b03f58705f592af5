package com.calbelor.analytics.filters

import javax.inject.Inject

class FiltersAnalyticsInteractor @Inject constructor(
    private val filtersAnalytics: FiltersAnalytics
) {

    fun fillWithFiltersApplySource(source: FiltersAnalytics.FilterApplySource) {
        filtersAnalytics.applySource = source
    }
}
