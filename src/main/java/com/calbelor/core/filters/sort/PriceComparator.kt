package com.calbelor.core.filters.sort

import com.calbelor.sdk.model.GodHotel

/**
 * Order is ascending by minimum offer price, so the cheapest hotel comes first.
 */
class PriceComparator : Comparator<GodHotel> {
    override fun compare(hotel1: GodHotel, hotel2: GodHotel): Int {
        // Hotels without an offer go to the end
        return nullsLast(naturalOrder<Double>())
            .compare(hotel1.minPriceOffer?.price, hotel2.minPriceOffer?.price)
    }
}
