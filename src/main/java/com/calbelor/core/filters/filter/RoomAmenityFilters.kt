/*
 * Room-amenity filters over offer and hotel pairs. The group requires every enabled member, and
 * each member reads the offer's options (first), the hotel's amenities (second), or both.
 * Hotel-side checks give the same answer for every offer of that hotel, while offer-side checks
 * can split one hotel's offers. A member's availability is worked out on first read from the pairs
 * it was built with.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The room amenities; an offer passes when its room, as the offer's options or the hotel's room
 * amenities tell, has every chosen amenity.
 */
class RoomAmenityFilters : SerializableFilterGroup<Pair<Proposal, GodHotel>, RoomAmenityFilter>() {

    override val tag = "ROOM_AMENITY_FILTERS"

    /**
     * With TV and WiFi enabled, an offer needs both; when nothing is enabled, all() over the empty
     * set lets every pair pass.
     */
    override fun match(item: Pair<Proposal, GodHotel>) = enabledFilters().all { it.match(item) }
}

/**
 * Available when some of [offersWithHotel] has the amenity.
 */
sealed class RoomAmenityFilter(
    offersWithHotel: List<Pair<Proposal, GodHotel>>
) : SerializableFilterWithoutParams<Pair<Proposal, GodHotel>>() {

    /**
     * One matching pair is enough for AVAILABLE; evaluated on first read and then cached.
     */
    override val state: Filter.State by lazy {
        if (offersWithHotel.any { match(it) }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}

class AirConditioningFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "AIR_CONDITIONING"
    /**
     * Reads only the hotel, so every offer of a hotel with air_conditioning matches.
     */
    override fun match(item: Pair<Proposal, GodHotel>) = item.second.hotel.hasAmenity(setOf("air_conditioning"))
}

class HairdryerFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "HAIRDRYER"
    override fun match(item: Pair<Proposal, GodHotel>) = item.second.hotel.hasAmenity(setOf("hairdryer"))
}

class PrivateBathroomFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "PRIVATE_BATHROOM"
    /**
     * Private means the offer's sharedBathroom flag is false; the hotel is not checked.
     */
    override fun match(item: Pair<Proposal, GodHotel>) = !item.first.options.sharedBathroom
}

class DoubleBedFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "DOUBLE_BED"
    /**
     * DOUBLE_AND_TWIN counts for both bed filters, so such an offer matches DoubleBed and TwinBeds
     * at once.
     */
    override fun match(item: Pair<Proposal, GodHotel>) =
        item.first.options.bedType == Proposal.BedType.DOUBLE || item.first.options.bedType == Proposal.BedType.DOUBLE_AND_TWIN
}

class TwinBedsFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "TWIN_BEDS"
    override fun match(item: Pair<Proposal, GodHotel>) =
        item.first.options.bedType == Proposal.BedType.TWIN || item.first.options.bedType == Proposal.BedType.DOUBLE_AND_TWIN
}

class PrivatePoolFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "PRIVATE_POOL"
    /**
     * Reads only the offer's option, unlike the hotel-level PoolFilter, which checks the hotel's
     * amenities.
     */
    override fun match(item: Pair<Proposal, GodHotel>) = item.first.options.privatePool
}

class SafeFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "SAFE"
    override fun match(item: Pair<Proposal, GodHotel>) = item.second.hotel.hasAmenity(setOf("safe_box"))
}

class SmokingAllowedFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "SMOKING_ALLOWED"
    /**
     * Either source is enough: the offer's smoking flag or a smoking_room amenity on the hotel.
     */
    override fun match(item: Pair<Proposal, GodHotel>) =
        item.first.options.smoking || item.second.hotel.hasAmenity(setOf("smoking_room"))
}

class TvFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "TV"
    override fun match(item: Pair<Proposal, GodHotel>) = item.second.hotel.hasAmenity(setOf("tv"))
}

class ViewFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "VIEW"
    /**
     * A view description that is not blank counts as a view; a description of only whitespace does
     * not.
     */
    override fun match(item: Pair<Proposal, GodHotel>) = item.first.options.viewSentence.isNotBlank()
}

class WiFiFilter(offersWithHotel: List<Pair<Proposal, GodHotel>>) : RoomAmenityFilter(offersWithHotel) {
    override val tag = "WIFI"
    /**
     * Either the offer's freeWifi flag or the hotel's wi-fi_in_rooms amenity is enough.
     */
    override fun match(item: Pair<Proposal, GodHotel>) =
        item.first.options.freeWifi || item.second.hotel.hasAmenity(setOf("wi-fi_in_rooms"))
}
