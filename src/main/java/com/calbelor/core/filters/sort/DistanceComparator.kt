/*
 * Orders hotels by ascending distance from the target given at construction, so a sorted list
 * starts with the nearest hotel.
 */
package com.calbelor.core.filters.sort

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel

class DistanceComparator(private val target: DistanceTarget) : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        // Hotels with unknown distance go to the end
        return nullsLast(naturalOrder<Double>())
            .compare(target.distanceTo(hotel1.hotel), target.distanceTo(hotel2.hotel))
    }
}
