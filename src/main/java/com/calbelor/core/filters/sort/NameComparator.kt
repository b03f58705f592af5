/*
 * Orders hotels by name in case-sensitive ascending order; a null name sorts before any non-null
 * name.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class NameComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        return compareBy<String?> { it }
            .compare(hotel1.hotel.name, hotel2.hotel.name)
    }
}
