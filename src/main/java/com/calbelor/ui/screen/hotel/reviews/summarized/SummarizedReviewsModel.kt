/*
 * Summarized tab's list, made of header, review-highlight and visitors items, plus the index the
 * list opens at.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized

import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData

/**
 * The summarized reviews list and the position it opens at.
 */
data class SummarizedReviewsModel(
    val items: List<Item>,
    val initialPosition: Int
) {

    sealed class Item {

        object Header : Item()

        data class ReviewHighlight(val reviewHighlight: HotelRatingsData.HotelReviewHighlight) : Item()

        data class Visitors(val visitorsData: HotelRatingsData.VisitorsData) : Item()
    }
}
