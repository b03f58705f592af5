/*
 * Matches when any flight of any given segment departs from or arrives at this code, so match
 * alone does not tell the kinds apart. The tag is supplied by the caller, which keeps departure,
 * arrival and stopover filters for the same airport distinct.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment

/**
 * One airport by IATA code; the tag tells a departure, arrival or stopover airport apart. Matches
 * segments with a flight from or to the airport.
 */
class AirportFilter(
    val iata: String,
    val airport: AirportData,
    override val tag: String
) : SerializableFilterWithoutParams<List<ProposalSegment>>() {

    override var state: Filter.State = Filter.State.AVAILABLE

    override fun match(item: List<ProposalSegment>): Boolean =
        item.any { segment -> segment.flights.any { it.departure == iata || it.arrival == iata } }
}
