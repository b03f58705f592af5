/*
 * Sets up the rating filter's starting parameters and its selectable range, taken from the lowest
 * and highest hotel rating.
 */
package com.calbelor.core.filters.filter.initializer

import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.base.Filter

internal object RatingFilterInitializer {

    fun init(filter: RatingFilter, items: List<GodHotel>) {
        val ratings = items
            .map { it.hotel.rating }
            .sorted()
        // An empty hotel list gives 0..0. Ratings 7, 9, 8 sort to 7, 8, 9 and give 7..9.
        val range = (ratings.firstOrNull() ?: 0)..(ratings.lastOrNull() ?: 0)
        filter.apply {
            initialParams = RatingFilter.Params(0)
            availableRatingRange = range
            // The filter is offered only when the ratings differ; 7..9 is available, while 8..8 or
            // 0..0 is not.
            state = if (range.first < range.last) {
                Filter.State.AVAILABLE
            } else {
                Filter.State.NOT_AVAILABLE
            }
        }
    }
}
