/*
 * Replaces the agency group's items with new filters built from the offers' gates; when gates
 * repeat an id, the first one seen is kept, and it is kept before sorting.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.AgencyFilter
import com.calbelor.core.filters.filter.AgencyFilters

internal object AgencyFiltersInitializer {

    fun init(filter: AgencyFilters, items: List<Proposal>) {
        // One filter per gate that gave an offer, in the gates' display order.
        filter.items = items
            .map { it.gate }
            .distinctBy { it.id }
            .sortedBy { it.order }
            .map { gate -> AgencyFilter(gate) }
    }
}
