/*
 * Orders hotels by popularity, highest first, by swapping the operands; null popularity sorts
 * last.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class PopularityComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return compareBy<Int?> { it }
            .compare(hotel2.hotel.popularity, hotel1.hotel.popularity)
    }
}
