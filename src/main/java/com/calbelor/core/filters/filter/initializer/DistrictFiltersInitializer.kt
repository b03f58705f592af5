/*
 * Replaces the district group's items; a hotel in several districts adds each of them, and when
 * districts repeat an id, the first district object seen is the one kept.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.DistrictFilter
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.sdk.model.GodHotel

internal object DistrictFiltersInitializer {

    fun init(filter: DistrictFilters, items: List<GodHotel>) {
        // One filter per district the hotels lie in, by name.
        filter.items = items
            .flatMap { it.hotel.districts }
            .distinctBy { it.id }
            .sortedBy { it.name }
            .map { district -> DistrictFilter(district) }
    }
}
