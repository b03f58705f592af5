/*
 * Records the results screen's analytics; so far only a chosen sorting is tracked, as one event
 * whose single parameter is the sorting's label from the statistics mapper, sent through the
 * general statistics tracker.
 */
package ru.cyvatix.screen.results.stats

import android.app.Application
import ru.cyvatix.analytics.StatisticsMapper
import ru.cyvatix.core.statistics.StatisticsTracker
import ru.cyvatix.sort.SortingType
import ru.cyvatix.statistics.network.AmplitudeTracker

/**
 * The results screen's analytics events.
 */
class ResultsStatistics(
    private val statisticsMapper: StatisticsMapper,
    private val statisticsTracker: StatisticsTracker,
    private val amplitudeTracker: AmplitudeTracker,
    private val application: Application
) {

    fun sortingApplied(type: SortingType) {
        // The sorting type is sent as the mapper's label, not as the enum's name.
        statisticsTracker.trackEvent(EVENT_SORTING_APPLIED, mapOf(PARAM_SORTING to statisticsMapper.sortingLabel(type)))
    }

    private companion object {
        /**
         * Event and parameter names are fixed strings.
         */
        const val EVENT_SORTING_APPLIED = "results_sorting_applied"
        const val PARAM_SORTING = "sorting"
    }
}
