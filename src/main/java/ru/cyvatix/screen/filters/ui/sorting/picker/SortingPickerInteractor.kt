/*
 * Reads and changes the sort order of the current search results, and reports each applied order
 * to the results statistics.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.ixdelia.utils.BuildInfo
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.results.stats.ResultsStatistics
import ru.cyvatix.sort.SortingType
import ru.cyvatix.utils.AppBuildInfo

class SortingPickerInteractor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val resultsStatistics: ResultsStatistics,
    private val appBuildInfo: AppBuildInfo
) {

    val sortingType: SortingType
        get() = searchDataRepository.sortingType

    /**
     * The return orders only for a round trip, the rating order not in the SDK build.
     */
    fun availableSortingTypes(): List<SortingType> {
        // Exactly two segments count as a round trip. A one-way search or a three-segment search
        // drops every order flagged onReturn.
        val roundTrip = searchParamsRepository.searchParams.segments.size == 2
        // The filter keeps the declaration order of SortingType.values().
        return SortingType.values().filter {
            (!it.onReturn || roundTrip) && (it != SortingType.RATING || appBuildInfo.appType != BuildInfo.AppType.SDK)
        }
    }

    fun applySortingType(type: SortingType) {
        searchDataRepository.sortingType = type
        resultsStatistics.sortingApplied(type)
    }
}
