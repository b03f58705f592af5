/*
 * Orders proposals earliest first by the local arrival time of their last segment's last flight.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ArrivalOnReturnComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        // With a single segment, last() equals first(), so the ordering then matches
        // ArrivalComparator.
        val localArrivalTimestamp = proposal1.segments.last().flights.last().localArrivalTimestamp
        val otherLocalArrivalTimestamp = proposal2.segments.last().flights.last().localArrivalTimestamp
        return compareValues(localArrivalTimestamp, otherLocalArrivalTimestamp)
    }
}
