/*
 * Builds the four live-stage property-type filters from a hotel list, and clears them for the
 * final stage.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.sdk.model.GodHotel

internal object PropertyTypeLiveFiltersInitializer {

    fun initLive(filter: PropertyTypeLiveFilters, items: List<GodHotel>) {
        filter.items = listOf(
            PropertyTypeLiveFilter.ApartmentFilter(items),
            PropertyTypeLiveFilter.HostelFilter(items),
            PropertyTypeLiveFilter.HotelFilter(items),
            PropertyTypeLiveFilter.VillaFilter(items)
        )
    }

    fun initFinal(filter: PropertyTypeLiveFilters) {
        // Emptying this list makes later `first` lookups in
        // `PropertyTypeFinalFiltersInitializer.initFinal` throw, so call this only after that
        // method.
        filter.items = emptyList()
    }
}
