/*
 * Orders proposals earliest first by the local arrival time of their first segment's last flight.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class ArrivalComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        // first() and last() throw on an empty segment or flight list.
        val localArrivalTimestamp = proposal1.segments.first().flights.last().localArrivalTimestamp
        val otherLocalArrivalTimestamp = proposal2.segments.first().flights.last().localArrivalTimestamp
        return compareValues(localArrivalTimestamp, otherLocalArrivalTimestamp)
    }
}
