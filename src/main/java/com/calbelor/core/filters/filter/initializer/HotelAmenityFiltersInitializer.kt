/*
 * Fills the amenity group with a fixed list of eleven amenity filters, each built from the same
 * hotel list. The order of this list is the order the group holds its members in. All eleven
 * filters are created even when there are no hotels at all. Each call builds new filter objects.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.AccessibilityFilter
import com.calbelor.core.filters.filter.ChildrenCareFilter
import com.calbelor.core.filters.filter.FitnessFilter
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.LaundryFilter
import com.calbelor.core.filters.filter.ParkingFilter
import com.calbelor.core.filters.filter.PetsAllowedFilter
import com.calbelor.core.filters.filter.PoolFilter
import com.calbelor.core.filters.filter.PrivateBeachFilter
import com.calbelor.core.filters.filter.RestaurantFilter
import com.calbelor.core.filters.filter.SpaFilter
import com.calbelor.core.filters.filter.TwentyFourHoursReceptionFilter
import com.calbelor.sdk.model.GodHotel

internal object HotelAmenityFiltersInitializer {

    /**
     * The whole list goes to every filter, so each one judges its own amenity against all of the
     * results.
     */
    fun init(filter: HotelAmenityFilters, items: List<GodHotel>) {
        // Every amenity gets a filter; those no hotel has are not available.
        filter.items = listOf(
            ParkingFilter(items),
            RestaurantFilter(items),
            PoolFilter(items),
            PrivateBeachFilter(items),
            SpaFilter(items),
            FitnessFilter(items),
            PetsAllowedFilter(items),
            LaundryFilter(items),
            ChildrenCareFilter(items),
            AccessibilityFilter(items),
            TwentyFourHoursReceptionFilter(items)
        )
    }
}
