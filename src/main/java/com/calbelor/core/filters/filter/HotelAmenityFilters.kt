/*
 * Filters hotels by amenity. HotelAmenityFilters ANDs its enabled members, and each
 * HotelAmenityFilter subclass sets a tag and the amenity slugs that count as that amenity. A
 * member's availability is worked out once, on first read, from the hotel list it was built with.
 * The shared hasAmenity extension looks in both of a hotel's amenity lists.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Hotel
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The hotel amenities; a hotel passes when it has every chosen amenity.
 */
class HotelAmenityFilters : SerializableFilterGroup<GodHotel, HotelAmenityFilter>() {

    override val tag = "HOTEL_AMENITY_FILTERS"

    /**
     * all() over an empty set is true, so with no member enabled every hotel passes; with Parking
     * and Spa enabled, a hotel needs both.
     */
    override fun match(item: GodHotel) = enabledFilters().all { it.match(item) }
}

/**
 * A hotel has the amenity when one of its amenities carries one of [slugs]; the filter is
 * available when some of [hotels] has it.
 */
sealed class HotelAmenityFilter(
    hotels: List<GodHotel>,
    private val slugs: Set<String>
) : SerializableFilterWithoutParams<GodHotel>() {

    /**
     * Computed on first read and then cached for the filter's life. One hotel with a matching slug
     * is enough for AVAILABLE, and an empty list gives NOT_AVAILABLE.
     */
    override val state: Filter.State by lazy {
        if (hotels.any { match(it) }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    /**
     * Any single slug from the set is enough; which one was found does not matter.
     */
    override fun match(item: GodHotel) = item.hotel.hasAmenity(slugs)
}

class ParkingFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("parking")) {
    override val tag = "PARKING"
}

class RestaurantFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("restaurant_cafe")) {
    override val tag = "RESTAURANT"
}

class PoolFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("swimming_pool")) {
    override val tag = "POOL"
}

class PrivateBeachFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("private_beach")) {
    override val tag = "PRIVATE_BEACH"
}

class SpaFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("spa")) {
    override val tag = "SPA"
}

class FitnessFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("gym")) {
    override val tag = "FITNESS"
}

class PetsAllowedFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("pets_allowed")) {
    override val tag = "PETS_ALLOWED"
}

class LaundryFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("laundry_service")) {
    override val tag = "LAUNDRY"
}

/**
 * Two slugs, so a hotel that offers only babysitting still matches.
 */
class ChildrenCareFilter(hotels: List<GodHotel>) :
    HotelAmenityFilter(hotels, setOf("babysitting", "children_care_activities")) {
    override val tag = "CHILDREN_CARE"
}

class AccessibilityFilter(hotels: List<GodHotel>) : HotelAmenityFilter(hotels, setOf("low_mobility_guests_welcome")) {
    override val tag = "ACCESSIBILITY"
}

class TwentyFourHoursReceptionFilter(hotels: List<GodHotel>) :
    HotelAmenityFilter(hotels, setOf("24_hours_front_desk_service")) {
    override val tag = "TWENTY_FOUR_HOURS_RECEPTION"
}

/**
 * Checks amenitiesShort first and reads amenitiesV2.hotelAmenities only if that finds nothing.
 * Slugs must match exactly, case included.
 */
internal fun Hotel.hasAmenity(slugs: Set<String>): Boolean =
    amenitiesShort.any { it.slug in slugs } || amenitiesV2.hotelAmenities.any { it.slug in slugs }
