/*
 * Orders proposals by totalDuration in ascending order, so the shortest comes first.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class DurationComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(proposal1.totalDuration, proposal2.totalDuration)
    }
}
