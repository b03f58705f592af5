/*
 * Records how the reviews screen was opened: from one review, from the all-reviews button, or from
 * a review highlight.
 */
package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

sealed class ReviewsInitialData {

    data class FromReview(val item: HotelReview) : ReviewsInitialData()

    object FromAllReviewsButton : ReviewsInitialData()

    data class FromReviewHighlight(val item: HotelRatingsData.HotelReviewHighlight) : ReviewsInitialData()
}
