/*
 * Sets the reviews-count filter's starting range to the fewest and the most reviews among the
 * hotels, and decides whether the filter is offered.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

internal object ReviewsCountFilterInitializer {

    fun init(filter: ReviewsCountFilter, items: List<GodHotel>) {
        val counts = items.map { it.hotel.reviewsCount }
        // Hotels with 12 and 40 reviews give Params(12, 40); with no hotels, both ends are 0, and
        // a single distinct count also leaves the filter NOT_AVAILABLE.
        val min = counts.minOrNull() ?: 0
        val max = counts.maxOrNull() ?: 0
        filter.initialParams = ReviewsCountFilter.Params(min, max)
        // Offered only when the counts differ.
        filter.state = if (min < max) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
    }
}
