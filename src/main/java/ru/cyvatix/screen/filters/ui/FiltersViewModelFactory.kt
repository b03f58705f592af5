/*
 * Builds the flat row list for the filters screen from one of three filter shapes: a simple
 * search, an open-jaw ticket, or one segment of an open-jaw ticket. Each overload calls section
 * once per group, in display order. ifAvailable turns a filter into a row or null, listOfNotNull
 * drops the nulls, and section then skips groups left empty and puts a divider and a header before
 * the rest. All titles come from device resources through string.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.filters.base.Filter
import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem.AirportsFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.ArrivalTimeFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.CheckedFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.DepartureTimeFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.DurationFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.OvernightFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.PopularFiltersItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.PriceFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.SectionDividerItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.SectionHeaderItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.SegmentItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.StopOverDelayFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.StopOverSizeFilterItem
import ru.cyvatix.source.DeviceDataProvider
import javax.inject.Inject

/**
 * Turns a set of filters into the rows of a filters screen, in sections. Only filters that have
 * something to choose from (AVAILABLE) get a row, and a section left without rows is dropped.
 */
class FiltersViewModelFactory @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider
) {

    /**
     * The order of the section calls is the order on screen: popular, price, stop-overs, outbound
     * times, return times, duration, airports, then airlines, alliances and agencies.
     */
    fun buildViewModel(filters: SimpleSearchTicketFilters, showPopularFilters: Boolean): List<FiltersListItem> =
        mutableListOf<FiltersListItem>().apply {
            // With the flag off the popular section is never built, so price becomes the first
            // section when it is available and gets no divider above it.
            if (showPopularFilters) section(R.string.filters_section_popular, listOfNotNull(popularFilters(filters.baggageFilter)))
            section(R.string.filters_section_price, listOfNotNull(filters.priceFilter.ifAvailable { PriceFilterItem(it) }))
            section(
                R.string.filters_section_stop_overs,
                listOfNotNull(
                    filters.stopOversCountFilter.ifAvailable { StopOverSizeFilterItem(it) },
                    filters.stopOverDelayFilter.ifAvailable { StopOverDelayFilterItem(it) },
                    filters.overnightFilter.ifAvailable { OvernightFilterItem(it) }
                )
            )
            // Outbound departure passes 0 as the second argument of DepartureTimeFilterItem and
            // the return section passes 1. The row titles are the same strings in both sections,
            // so only the section header tells them apart.
            section(
                R.string.filters_section_time_there,
                listOfNotNull(
                    filters.departureTimeFilter.ifAvailable { DepartureTimeFilterItem(it, 0, string(R.string.filters_title_departure_time)) },
                    filters.arrivalTimeFilter.ifAvailable { ArrivalTimeFilterItem(it, string(R.string.filters_title_arrival_time)) }
                )
            )
            section(
                R.string.filters_section_time_back,
                listOfNotNull(
                    filters.departureBackTimeFilter.ifAvailable { DepartureTimeFilterItem(it, 1, string(R.string.filters_title_departure_time)) },
                    filters.arrivalBackTimeFilter.ifAvailable { ArrivalTimeFilterItem(it, string(R.string.filters_title_arrival_time)) }
                )
            )
            section(R.string.filters_section_time, listOfNotNull(filters.durationFilter.ifAvailable { DurationFilterItem(it) }))
            section(R.string.filters_section_airports, listOfNotNull(airportsItem(filters.airportsFilterGroup)))
            ticketSections(filters.airlinesFilterGroup, filters.alliancesFilterGroup, filters.agenciesFilterGroup)
        }

    /**
     * The open-jaw ticket: its own filters, and one row per segment that opens the segment's
     * filters.
     */
    fun buildViewModel(filters: OpenJawTicketFilters, showPopularFilters: Boolean): List<FiltersListItem> =
        mutableListOf<FiltersListItem>().apply {
            if (showPopularFilters) section(R.string.filters_section_popular, listOfNotNull(popularFilters(filters.baggageFilter)))
            section(R.string.filters_section_price, listOfNotNull(filters.priceFilter.ifAvailable { PriceFilterItem(it) }))
            // Segment rows are not filtered by state: every entry of segmentFilters gets a row,
            // sorted by key so the map's own order does not matter. The title shows the key plus
            // one, so key 0 is labelled with 1, and the row carries the segment's isEnabled.
            section(
                R.string.filters_section_segments,
                filters.segmentFilters.entries.sortedBy { it.key }.map { (index, segmentFilters) ->
                    SegmentItem(index, string(R.string.filters_segment_title, index + 1), segmentFilters.isEnabled)
                }
            )
            ticketSections(filters.airlinesFilterGroup, filters.alliancesFilterGroup, filters.agenciesFilterGroup)
        }

    /**
     * One open-jaw segment; it has no popular filters, so the flag changes nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildViewModel(filters: SegmentFilters, showPopularFilters: Boolean): List<FiltersListItem> =
        mutableListOf<FiltersListItem>().apply {
            // Unlike the simple search, here departure, arrival and duration share one time
            // section, and the departure row always gets 0.
            section(
                R.string.filters_section_stop_overs,
                listOfNotNull(
                    filters.stopOversCountFilter.ifAvailable { StopOverSizeFilterItem(it) },
                    filters.stopOverDelayFilter.ifAvailable { StopOverDelayFilterItem(it) },
                    filters.overnightFilter.ifAvailable { OvernightFilterItem(it) }
                )
            )
            section(
                R.string.filters_section_time,
                listOfNotNull(
                    filters.departureTimeFilter.ifAvailable { DepartureTimeFilterItem(it, 0, string(R.string.filters_title_departure_time)) },
                    filters.arrivalTimeFilter.ifAvailable { ArrivalTimeFilterItem(it, string(R.string.filters_title_arrival_time)) },
                    filters.durationFilter.ifAvailable { DurationFilterItem(it) }
                )
            )
            section(R.string.filters_section_airports, listOfNotNull(airportsItem(filters.airportsFilterGroup)))
        }

    /**
     * Popular filters hold only the baggage checkbox; when baggage is not AVAILABLE this returns
     * null and the popular section is skipped.
     */
    private fun popularFilters(baggageFilter: BaggageFilter): FiltersListItem? =
        baggageFilter.ifAvailable { PopularFiltersItem(listOf(CheckedFilterItem(it, string(R.string.filters_title_baggage)))) }

    /**
     * The group's own state decides whether the row exists. The counts cover departures, arrivals
     * and stopovers together: for example, 3 departures, 2 arrivals and 1 stopover with 4 enabled
     * give 4 and 6.
     */
    private fun airportsItem(group: AirportsFilterGroup): FiltersListItem? = group.ifAvailable {
        val airports = group.departures + group.arrivals + group.stopovers
        AirportsFilterItem(group, airports.count { it.isEnabled }, airports.size)
    }

    private fun MutableList<FiltersListItem>.ticketSections(
        airlines: AirlinesFilterGroup,
        alliances: AlliancesFilterGroup,
        agencies: AgenciesFilterGroup
    ) {
        // Rows come from each group's availableFilters(), so an empty result removes the whole
        // section. An airline filter with no airline object is titled with its IATA code.
        section(R.string.filters_section_airlines, airlines.availableFilters().map { CheckedFilterItem(it, it.airline?.name ?: it.iata) })
        section(R.string.filters_section_alliances, alliances.availableFilters().map {
            // The empty name stands for the airlines with no alliance.
            CheckedFilterItem(it, it.name.ifEmpty { string(R.string.filters_title_no_alliance) })
        })
        section(R.string.filters_section_agencies, agencies.availableFilters().map { CheckedFilterItem(it, it.agency.label) })
    }

    /**
     * Appends one group to the receiver list, so calls must come in display order; an empty group
     * adds nothing, not even a header.
     */
    private fun MutableList<FiltersListItem>.section(titleId: Int, rows: List<FiltersListItem>) {
        if (rows.isEmpty()) return
        // A divider goes only between sections, so the list never starts with one: if price is the
        // first non-empty group, it has no divider above it.
        if (isNotEmpty()) add(SectionDividerItem)
        add(SectionHeaderItem(string(titleId)))
        addAll(rows)
    }

    /**
     * Returns the row only when the filter's state is exactly AVAILABLE. Every other state gives
     * null, which the callers drop through listOfNotNull.
     */
    private inline fun <F : Filter<*>> F.ifAvailable(row: (F) -> FiltersListItem): FiltersListItem? =
        if (state == Filter.State.AVAILABLE) row(this) else null

    /**
     * Formats a resource string with the given arguments, as segment titles need, using the
     * resources DeviceDataProvider exposes.
     */
    private fun string(id: Int, vararg args: Any): String = deviceDataProvider.resources.getString(id, *args)
}
