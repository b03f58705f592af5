/*
 * Star-rating filters for hotels: the group holds one StarRatingFilter per rating and passes a
 * hotel when any enabled member matches that exact star count.
 */
package com.calbelor.core.filters.filter

import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

/**
 * The star ratings; with some chosen, a hotel passes when it has one of them.
 */
class StarRatingFilters : SerializableFilterGroup<GodHotel, StarRatingFilter>() {

    override val tag = "STAR_RATING_FILTERS"

    override fun match(item: GodHotel) = enabledFilters().any { it.match(item) }
}

/**
 * Available when some of [hotels] has [starRating] stars.
 */
class StarRatingFilter(
    val starRating: Int,
    hotels: List<GodHotel>
) : SerializableFilterWithoutParams<GodHotel>() {

    override val tag = starRating.toString()

    /**
     * Worked out once, when the filter is built, from the hotels given then; for example, rating 4
     * with hotels of 3 and 5 stars is NOT_AVAILABLE.
     */
    override val state: Filter.State =
        if (hotels.any { it.hotel.stars == starRating }) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

    override fun match(item: GodHotel) = item.hotel.stars == starRating
}
