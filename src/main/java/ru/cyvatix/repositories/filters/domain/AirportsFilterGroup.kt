/*
 * Runs three separate airport checks on a list of segments. The first two cover the first
 * segment's first departure and last arrival, and the third covers every segment's stopover
 * airports. Creator.record gathers those codes into three sorted sets, and create turns each set
 * into AirportFilters tagged by kind, skipping codes the airports map lacks. match reads the same
 * positions, and both sides share stopoverIatas, so the recorded codes line up with the ones
 * checked.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * Departure and arrival airports of the first segment, and the stopover airports of all segments.
 * Within each kind with some airports checked, the segments' airports of that kind have to be
 * checked ones.
 */
class AirportsFilterGroup(
    val departures: List<AirportFilter>,
    val arrivals: List<AirportFilter>,
    val stopovers: List<AirportFilter>
) : SerializableFilterGroup<List<ProposalSegment>, AirportFilter>() {

    override val tag: String
        get() = "AirportsFilterGroup"

    init {
        // All three lists go into items, so one airport can appear up to three times under
        // different tags.
        items = departures + arrivals + stopovers
    }

    override fun match(item: List<ProposalSegment>): Boolean {
        // An empty list fails instead of passing every check with nothing to check.
        if (item.isEmpty()) return false
        val flights = item.first().flights
        return departures.fits(listOf(flights.first().departure)) &&
            arrivals.fits(listOf(flights.last().arrival)) &&
            stopovers.fits(stopoverIatas(item))
    }

    /**
     * Example: with departures A and B and only B enabled, [A] fails and [B] passes; with none
     * enabled, any codes pass.
     */
    private fun List<AirportFilter>.fits(iatas: List<String>): Boolean {
        val checked = filter { it.isEnabled }.map { it.iata }
        return checked.isEmpty() || iatas.all { it in checked }
    }

    class Creator(private val airports: Map<String, AirportData>) : FilterCreator<List<ProposalSegment>> {

        private val departures = sortedSetOf<String>()

        private val arrivals = sortedSetOf<String>()

        private val stopovers = sortedSetOf<String>()

        override fun record(data: List<ProposalSegment>) {
            // Returning here keeps first() from being called on an empty list.
            if (data.isEmpty()) return
            val flights = data.first().flights
            departures.add(flights.first().departure)
            arrivals.add(flights.last().arrival)
            stopovers.addAll(stopoverIatas(data))
        }

        override fun create(preset: Map<String, String>?): AirportsFilterGroup =
            AirportsFilterGroup(
                departures.toFilters("departure"),
                arrivals.toFilters("arrival"),
                stopovers.toFilters("stopover")
            )

        // Airports missing from the results' airports get no filter.
        private fun Set<String>.toFilters(kind: String): List<AirportFilter> =
            mapNotNull { iata -> airports[iata]?.let { AirportFilter(iata, it, "$kind$iata") } }
    }

    companion object {

        // The airports where a segment's flights are changed.
        private fun stopoverIatas(segments: List<ProposalSegment>): List<String> =
            segments.flatMap { segment -> segment.flights.drop(1).map { it.departure } }
    }
}
