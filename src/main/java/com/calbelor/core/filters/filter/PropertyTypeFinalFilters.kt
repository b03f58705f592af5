/*
 * Property-type filters used once results are final, over pairs of an optional offer and its
 * hotel. The group ORs its enabled members, and each member's test reads only the hotel, so the
 * offer half, null or not, never changes the result. Availability comes from pairs with non-null
 * offers. Those pairs fit match because Pair is covariant, so Pair<Proposal, GodHotel> is accepted
 * where Pair<Proposal?, GodHotel> is expected.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The property types once results are final, read from the offers and their hotels; an offer
 * (or a hotel without offers, given with a null offer) passes when its hotel is of one of the
 * chosen types.
 */
class PropertyTypeFinalFilters : SerializableFilterGroup<Pair<Proposal?, GodHotel>, PropertyTypeFinalFilter>() {

    override val tag = "PROPERTY_TYPE_FINAL_FILTERS"

    override fun match(item: Pair<Proposal?, GodHotel>) = enabledFilters().any { it.match(item) }
}

/**
 * Available when the hotel of some of [offersWithHotel] is of the type.
 */
sealed class PropertyTypeFinalFilter(
    offersWithHotel: List<Pair<Proposal, GodHotel>>
) : SerializableFilterWithoutParams<Pair<Proposal?, GodHotel>>() {

    /**
     * Only pairs with an offer are passed in, so a hotel without offers does not count toward
     * availability, even though match would accept it.
     */
    override val state: Filter.State by lazy {
        if (offersWithHotel.any { match(it) }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }

    class ApartmentFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(offersWithHotel) {
        override val tag = "APARTMENT"
        /**
         * Uses the same Hotel type tests as the live filters, so a hotel is classed the same way
         * in both modes.
         */
        override fun match(item: Pair<Proposal?, GodHotel>) = item.second.hotel.isApartment()
    }

    class HostelFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(offersWithHotel) {
        override val tag = "HOSTEL"
        override fun match(item: Pair<Proposal?, GodHotel>) = item.second.hotel.isHostel()
    }

    class HotelFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(offersWithHotel) {
        override val tag = "HOTEL"
        /**
         * The remaining case: a hotel that is not an apartment, hostel or villa by the Hotel
         * extensions.
         */
        override fun match(item: Pair<Proposal?, GodHotel>) = item.second.hotel.isHotel()
    }

    class VillaFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : PropertyTypeFinalFilter(offersWithHotel) {
        override val tag = "VILLA"
        override fun match(item: Pair<Proposal?, GodHotel>) = item.second.hotel.isVilla()
    }
}
