package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal

/**
 * A hotel with what the search adds to it: its badges, its rank and the offers received for it.
 */
data class GodHotel(
    val hotel: Hotel,
    val badges: List<Badge>,
    val offers: List<Proposal> = emptyList(),
    val rank: Int?,
    val roomsAvailability: RoomsAvailability = RoomsAvailability.UNKNOWN,
) {

    /**
     * The cheapest offer, null without offers.
     */
    val minPriceOffer: Proposal? = offers.minByOrNull { it.price }

    /**
     * The badges the results card shows.
     */
    val searchCardBadges: List<Badge>
        get() = badges.filter { it.showOnSearchCard }
}
