/*
 * Replaces the chain group's items with new filters; duplicate names are dropped by exact text,
 * and the plain string sort puts uppercase letters before lowercase ones.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.ChainFilter
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.sdk.model.GodHotel

internal object ChainFiltersInitializer {

    fun init(filter: ChainFilters, items: List<GodHotel>) {
        // One filter per chain of the hotels, by name; hotels of no chain give none.
        filter.items = items
            .map { it.hotel.chain }
            .filter { it.isNotBlank() }
            .distinct()
            .sorted()
            .map { chain -> ChainFilter(chain) }
    }
}
