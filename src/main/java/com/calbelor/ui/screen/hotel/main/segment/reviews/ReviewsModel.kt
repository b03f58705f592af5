/*
 * Reviews segment states: Error marks a failed load, and LoadedData holds a non-empty review list
 * from the interactor.
 */
package com.calbelor.ui.screen.hotel.main.segment.reviews

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

/**
 * State of the reviews segment: Empty for a hotel without reviews.
 */
sealed class ReviewsModel : Model() {

    object Empty : ReviewsModel()

    data class LoadedData(val reviews: List<HotelReview>) : ReviewsModel()

    object Error : ReviewsModel()
}
