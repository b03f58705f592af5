/*
 * Orders proposals earliest first by the local departure time of their first segment's first
 * flight.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class DepartureComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        // compareValues ranks a null timestamp before any non-null one.
        val localDepartureTimestamp = proposal1.segments.first().flights.first().localDepartureTimestamp
        val otherLocalDepartureTimestamp = proposal2.segments.first().flights.first().localDepartureTimestamp
        return compareValues(localDepartureTimestamp, otherLocalDepartureTimestamp)
    }
}
