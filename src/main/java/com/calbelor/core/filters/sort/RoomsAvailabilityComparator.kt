/*
 * Orders hotels ascending by a fixed rank of their room availability state: unknown, loading, has
 * rooms, sold out, then no rooms.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability

class RoomsAvailabilityComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return compareBy<Int?> { it }
            .compare(hotel1.roomsAvailability(), hotel2.roomsAvailability())
    }

    private fun GodHotel.roomsAvailability(): Int {
        // The when has no else branch, so adding a RoomsAvailability constant will not compile
        // until it gets a rank here.
        return when (roomsAvailability) {
            RoomsAvailability.UNKNOWN -> 0
            RoomsAvailability.LOADING -> 1
            RoomsAvailability.HAS_ROOMS -> 2
            RoomsAvailability.SOLD_OUT -> 3
            RoomsAvailability.NO_ROOMS -> 4
        }
    }
}
