/*
 * A closed set of filter analytics events, each carrying the name it is reported under.
 */
package ru.cyvatix.screen.filters.statistics

import ru.cyvatix.statistics.base.StatisticsEvent

sealed class FiltersEvent(val eventId: String) : StatisticsEvent {

    object Applied : FiltersEvent("Filters Applied")
}
