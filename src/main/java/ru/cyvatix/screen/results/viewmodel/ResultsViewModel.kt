package ru.cyvatix.screen.results.viewmodel

/**
 * What the results screen shows: the direction, the tickets that pass the filters in the chosen
 * order, and how many were found before and after filtering.
 */
data class ResultsViewModel(
    val title: String,
    val tickets: List<TicketViewModel>,
    val foundCount: Int,
    val filteredCount: Int,
    val filtersEnabled: Boolean
)

/**
 * One ticket row: its proposal's sign, its best price, its main airline and one line per segment.
 */
data class TicketViewModel(
    val sign: String,
    val price: String,
    val airline: String,
    val segments: List<String>
)
