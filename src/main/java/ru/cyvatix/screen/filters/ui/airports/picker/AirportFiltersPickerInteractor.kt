/*
 * Produces the airport picker rows and carries out its select-all action. A filters change in the
 * repository or a new segmentIndex triggers a rebuild from current repository state. The ticket
 * type picks the group, and for an open-jaw ticket segmentIndex must be a key of segmentFilters,
 * or checkNotNull throws into the subscriber's error handler. Each non-empty group becomes a
 * header, a select-all row and one row per airport.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.source.DeviceDataProvider
import javax.inject.Inject

/**
 * The airports of the ticket, or of one open-jaw segment, in three sections: departure, arrival
 * and stopover airports, each with its "select all" row.
 */
class AirportFiltersPickerInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    private val deviceDataProvider: DeviceDataProvider
) {

    /**
     * Emits only to signal that segmentIndex changed; it carries no data.
     */
    private val viewModelUpdateRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Setting it rebuilds the list.
     */
    var segmentIndex: Int = NO_SEGMENT
        set(value) {
            field = value
            viewModelUpdateRelay.accept(Unit)
        }

    fun observeViewModel(): Observable<List<FiltersListItem>> =
        Observable.merge(filtersRepository.observeFilters(), viewModelUpdateRelay).map {
            // The values either source emits are ignored, and a missing group yields an empty list
            // rather than an error.
            getAirportsFilterGroup()?.let(::buildViewModel).orEmpty()
        }

    /**
     * Checks every airport of the section, or unchecks them all when all are checked.
     */
    fun selectAll(item: FiltersListItem.SelectAllItem) {
        // Example: with three airports all checked, isAllSelected is true and all three get
        // unchecked; with one of three checked, all three get checked.
        val enable = !item.isAllSelected
        item.filters.forEach { it.isEnabled = enable }
    }

    /**
     * Null until the first results come.
     */
    private fun getAirportsFilterGroup(): AirportsFilterGroup? =
        when (val ticketFilters = filtersRepository.ticketFilters) {
            is OpenJawTicketFilters -> checkNotNull(ticketFilters.segmentFilters[segmentIndex]) { "Null filters for segment $segmentIndex" }.airportsFilterGroup
            is SimpleSearchTicketFilters -> ticketFilters.airportsFilterGroup
            else -> null
        }

    private fun buildViewModel(group: AirportsFilterGroup): List<FiltersListItem> {
        val resources = deviceDataProvider.resources
        // Sections always come in the order departure, arrival, stopover, and + joins the lists,
        // so an empty group simply contributes nothing.
        return section(resources.getString(R.string.filters_section_departure_airports), group.departures) +
            section(resources.getString(R.string.filters_section_arrival_airports), group.arrivals) +
            section(resources.getString(R.string.filters_section_stop_over_airports), group.stopovers)
    }

    private fun section(title: String, airports: List<AirportFilter>): List<FiltersListItem> {
        // A group with no airports gets neither a header nor a select-all row.
        if (airports.isEmpty()) return emptyList()
        return listOf(FiltersListItem.SectionHeaderItem(title), FiltersListItem.SelectAllItem(airports)) +
            airports.map { FiltersListItem.AirportFilterItem(it) }
    }

    companion object {
        /**
         * The default index, used for the whole-ticket picker; only open-jaw tickets look the
         * index up, and a simple search ignores it.
         */
        const val NO_SEGMENT = -1
    }
}
