/*
 * Orders hotels by the discount change percentage of their minPriceOffer, ascending; a missing
 * offer or discount counts as 0.
 */
package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

class DiscountComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        val discount1 = hotel1.minPriceOffer?.discount?.changePercentage ?: 0f
        val discount2 = hotel2.minPriceOffer?.discount?.changePercentage ?: 0f
        return compareValues(discount1, discount2)
    }
}
