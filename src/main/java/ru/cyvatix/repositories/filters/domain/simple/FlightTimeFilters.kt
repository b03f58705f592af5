/*
 * Combines one departure-time filter and one arrival-time filter into a single filter over a list
 * of segments, which passes only when every enabled member accepts that same list.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter

/**
 * Departure and arrival time of one direction; matched against the segments from that direction
 * on.
 */
class FlightTimeFilters(
    override val tag: String,
    departureTimeFilter: DepartureTimeFilter,
    arrivalTimeFilter: ArrivalTimeFilter
) : SerializableFilterGroup<List<ProposalSegment>, Filter<List<ProposalSegment>>>() {

    init {
        items = listOf(departureTimeFilter, arrivalTimeFilter)
    }

    /**
     * If enabledFilters() yields nothing, all() over an empty list is true, so every segment list
     * passes.
     */
    override fun match(item: List<ProposalSegment>): Boolean = enabledFilters().all { it.match(item) }
}
