/*
 * Property-type filters used while results are still arriving, over hotels alone. The group ORs
 * its enabled members, and each member's availability is worked out on first read from the hotel
 * list it was built with. This file also defines the Hotel type tests that the final-results
 * filters use.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The property types while results are live, read from the hotels; a hotel passes when it is of
 * one of the chosen types.
 */
class PropertyTypeLiveFilters : SerializableFilterGroup<GodHotel, PropertyTypeLiveFilter>() {

    override val tag = "PROPERTY_TYPE_LIVE_FILTERS"

    /**
     * Members are ORed: with Apartment and Villa enabled, a hotel that is either one passes.
     */
    override fun match(item: GodHotel) = enabledFilters().any { it.match(item) }
}

/**
 * Available when some of [hotels] is of the type.
 */
sealed class PropertyTypeLiveFilter(hotels: List<GodHotel>) : SerializableFilterWithoutParams<GodHotel>() {

    /**
     * Cached after the first read; one matching hotel is enough for AVAILABLE.
     */
    override val state: Filter.State by lazy {
        if (hotels.any { match(it) }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    class ApartmentFilter(hotels: List<GodHotel>) : PropertyTypeLiveFilter(hotels) {
        override val tag = "APARTMENT"
        override fun match(item: GodHotel) = item.hotel.isApartment()
    }

    class HostelFilter(hotels: List<GodHotel>) : PropertyTypeLiveFilter(hotels) {
        override val tag = "HOSTEL"
        override fun match(item: GodHotel) = item.hotel.isHostel()
    }

    class HotelFilter(hotels: List<GodHotel>) : PropertyTypeLiveFilter(hotels) {
        override val tag = "HOTEL"
        override fun match(item: GodHotel) = item.hotel.isHotel()
    }

    class VillaFilter(hotels: List<GodHotel>) : PropertyTypeLiveFilter(hotels) {
        override val tag = "VILLA"
        override fun match(item: GodHotel) = item.hotel.isVilla()
    }
}

/**
 * Aparthotels count as apartments; only the extended type is checked.
 */
internal fun Hotel.isApartment() =
    extendedPropertyType == PropertyType.Extended.APARTMENT || extendedPropertyType == PropertyType.Extended.APARTHOTEL

/**
 * Either the simple type or the extended type can mark a hostel.
 */
internal fun Hotel.isHostel() =
    propertyType == PropertyType.Simple.HOSTEL || extendedPropertyType == PropertyType.Extended.HOSTEL

/**
 * Vacation properties count as villas.
 */
internal fun Hotel.isVilla() =
    extendedPropertyType == PropertyType.Extended.VILLA || extendedPropertyType == PropertyType.Extended.VACATION

/**
 * Defined by exclusion, so any hotel that passes none of the other tests is a hotel. A hotel with
 * simple type HOSTEL and extended type APARTMENT matches both Apartment and Hostel, but never
 * Hotel.
 */
internal fun Hotel.isHotel() = !isApartment() && !isHostel() && !isVilla()
