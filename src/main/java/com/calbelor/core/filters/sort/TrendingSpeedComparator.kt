/*
 * Orders hotels by trending speed, fastest first, by swapping the operands; null speeds sort after
 * known ones.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class TrendingSpeedComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return compareBy<Double?> { it }
            .compare(hotel2.hotel.trendingSpeed, hotel1.hotel.trendingSpeed)
    }
}
