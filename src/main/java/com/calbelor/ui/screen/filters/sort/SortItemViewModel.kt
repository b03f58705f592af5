package com.calbelor.ui.screen.filters.sort

/**
 * The sorting row: the chosen sort's [title], shimmering while the search is still running.
 */
data class SortItemViewModel(
    val title: String,
    val searchInProgress: Boolean
)
