/*
 * Orders proposals highest rating first.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class RatingComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        // Swapped arguments reverse the natural order, so ratings 4.5 and 3.0 sort 4.5 first.
        return compareValues(proposal2.rating, proposal1.rating)
    }
}
