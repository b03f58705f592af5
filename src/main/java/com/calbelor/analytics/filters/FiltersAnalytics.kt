/*
 * Holds the two facts the filters flow records, which are where the filters were applied from and
 * how the filters screen closed, as nullable fields that the interactor sets.
 */
package com.calbelor.analytics.filters

import javax.inject.Inject

/**
 * What the filters analytics knows so far about the filters being applied.
 */
class FiltersAnalytics @Inject constructor() {

    /**
     * Null until a source is set; nothing here clears it.
     */
    var applySource: FilterApplySource? = null

    /**
     * Null until set, and null again after trackGeneralFiltersClosed.
     */
    var closedType: FilterClosedType? = null

    /**
     * Where the filters were applied from: the filters screen or a card in the results.
     */
    enum class FilterApplySource {
        GENERAL,
        RESULTS
    }

    /**
     * How the filters screen was closed: its floating button or the toolbar's.
     */
    enum class FilterClosedType {
        FLOATING_DONE,
        TOOLBAR_DONE
    }
}
