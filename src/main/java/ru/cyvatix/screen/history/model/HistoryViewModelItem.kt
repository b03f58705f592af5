package ru.cyvatix.screen.history.model

import ru.cyvatix.core.search.params.Passengers

/**
 * A search of the history as its list shows it: the places of its route and the dates of its
 * segments (server format), whether its dates are over, and its price for all passengers.
 */
class HistoryViewModelItem(
    val places: List<String>,
    val dates: List<String>,
    val isOutdated: Boolean,
    val price: Long,
    val passengers: Passengers,
    val tripClass: String
)
