package com.calbelor.analytics.filters

import javax.inject.Inject

/**
 * What the filters analytics knows so far about the filters being applied.
 */
class FiltersAnalytics @Inject constructor() {

    var applySource: FilterApplySource? = null

    /**
     * Where the filters were applied from: the filters screen or a card in the results.
     */
    enum class FilterApplySource {
        GENERAL,
        RESULTS
    }
}
