/*
 * Orders hotels by rating, highest first, by swapping the operands; null ratings sort last.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class RatingComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return compareBy<Int?> { it }
            .compare(hotel2.hotel.rating, hotel1.hotel.rating)
    }
}
