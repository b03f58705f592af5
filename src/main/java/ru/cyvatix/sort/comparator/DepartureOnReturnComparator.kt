/*
 * Orders proposals earliest first by the local departure time of the first flight in their last
 * segment.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class DepartureOnReturnComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        // For a one-segment proposal this reads the same flight as DepartureComparator.
        val localDepartureTimestamp = proposal1.segments.last().flights.first().localDepartureTimestamp
        val otherLocalDepartureTimestamp = proposal2.segments.last().flights.first().localDepartureTimestamp
        return compareValues(localDepartureTimestamp, otherLocalDepartureTimestamp)
    }
}
