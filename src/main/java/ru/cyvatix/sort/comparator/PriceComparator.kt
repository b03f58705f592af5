/*
 * Orders proposals cheapest first, comparing totalPriceWithFilters in ascending order.
 */
package ru.cyvatix.sort.comparator

import ru.cyvatix.core.search.`object`.Proposal

class PriceComparator : Comparator<Proposal> {
    override fun compare(proposal1: Proposal, proposal2: Proposal): Int {
        return compareValues(proposal1.totalPriceWithFilters, proposal2.totalPriceWithFilters)
    }
}
