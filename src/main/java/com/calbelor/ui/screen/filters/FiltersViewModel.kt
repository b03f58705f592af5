/*
 * The closed set of updates the filters screen receives: the row list, reset flags for filters and
 * sort, and either hotel counts or a marker that filters are unavailable.
 */
package com.calbelor.ui.screen.filters

sealed class FiltersViewModel {

    data class Content(val items: List<FiltersItemModel>) : FiltersViewModel()

    data class FiltersState(
        val isFiltersInInitialState: Boolean,
        val isSortInInitialState: Boolean
    ) : FiltersViewModel()

    sealed class FiltersResult : FiltersViewModel() {

        object FiltersNotAvailable : FiltersResult()

        data class FilteredHotelsCount(
            val numFilteredHotels: Int,
            val numHotels: Int
        ) : FiltersResult()
    }
}
