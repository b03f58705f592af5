/*
 * Orders hotels by review count, largest first, by swapping the operands; null counts sort last.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class ReviewsCountComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return compareBy<Int?> { it }
            .compare(hotel2.hotel.reviewsCount, hotel1.hotel.reviewsCount)
    }
}
