/*
 * Three screen states for the ratings segment; only LoadedData carries values, with rating and
 * scores on the 0..100 scale.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import com.calbelor.ui.screen.hotel.Model

/**
 * State of the ratings segment: Loading until the full hotel info arrives, Empty for a hotel
 * without a rating.
 */
sealed class RatingsModel : Model() {

    object Loading : RatingsModel()

    object Empty : RatingsModel()

    data class LoadedData(
        val rating: Int,
        val reviewsCount: Int,
        val scores: List<Score>
    ) : RatingsModel()
}
