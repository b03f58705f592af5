/*
 * Builds the final-stage property-type filters from offer and hotel pairs, and clears them for the
 * live stage. `initFinal` carries each category's enabled state over from the matching live
 * filter, so the live filters must still hold their four items when it runs. Call it before
 * `PropertyTypeLiveFiltersInitializer.initFinal`, which empties that list.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.api.model.Proposal
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.sdk.model.GodHotel

internal object PropertyTypeFinalFiltersInitializer {

    fun initLive(filter: PropertyTypeFinalFilters) {
        filter.items = emptyList()
    }

    fun initFinal(
        filters: PropertyTypeFinalFilters,
        liveFilters: PropertyTypeLiveFilters,
        offersWithHotel: List<Pair<Proposal, GodHotel>>
    ) {
        // Creates one filter each for apartment, hostel, hotel and villa, in that order. Each
        // copies `isEnabled` from the first live filter of the same subtype. `first` throws
        // `NoSuchElementException` if no live filter of that subtype exists, for example when the
        // live list has already been emptied.
        filters.items = listOf(
            PropertyTypeFinalFilter.ApartmentFilter(offersWithHotel).also {
                it.isEnabled =
                    liveFilters.items.first { filterItem -> filterItem is PropertyTypeLiveFilter.ApartmentFilter }.isEnabled
            },
            PropertyTypeFinalFilter.HostelFilter(offersWithHotel).also {
                it.isEnabled =
                    liveFilters.items.first { filterItem -> filterItem is PropertyTypeLiveFilter.HostelFilter }.isEnabled
            },
            PropertyTypeFinalFilter.HotelFilter(offersWithHotel).also {
                it.isEnabled =
                    liveFilters.items.first { filterItem -> filterItem is PropertyTypeLiveFilter.HotelFilter }.isEnabled
            },
            PropertyTypeFinalFilter.VillaFilter(offersWithHotel).also {
                it.isEnabled =
                    liveFilters.items.first { filterItem -> filterItem is PropertyTypeLiveFilter.VillaFilter }.isEnabled
            }
        )
    }
}
