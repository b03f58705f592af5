/*
 * Creates five star-rating filters, for 1 through 5 stars in ascending order, each over the same
 * hotel list.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.StarRatingFilter
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.sdk.model.GodHotel

internal object StarRatingFiltersInitializer {

    fun init(filter: StarRatingFilters, items: List<GodHotel>) {
        filter.items = (1..5).map { starRating ->
            StarRatingFilter(starRating, items)
        }
    }
}
