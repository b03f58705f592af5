/*
 * Holds ratings for display: category highlights, then visitor splits by trip type and the top
 * language.
 */
package com.calbelor.ui.screen.hotel.repo.entity

/**
 * The hotel's summarized reviews: the highlights by category and who the visitors were.
 */
data class HotelRatingsData(
    val reviewsHighlights: List<HotelReviewHighlight>,
    val visitorsData: VisitorsData
) {

    /**
     * [score] is in 0..100.
     */
    data class HotelReviewHighlight(
        val score: Int,
        val name: String,
        val reviewCount: Int,
        val text: String,
        val quotes: List<String>
    )

    data class VisitorsData(
        val tripTypeSplit: List<TripTypeSplit>,
        val languageSplit: LanguageSplit?
    ) {

        /**
         * False only when there are no trip types and no language, as in EMPTY.
         */
        fun isNotEmpty(): Boolean = tripTypeSplit.isNotEmpty() || languageSplit != null

        data class TripTypeSplit(
            val type: String,
            val percentage: Int
        )

        data class LanguageSplit(
            val language: String,
            val percentage: Int
        )
    }

    companion object {
        /**
         * Stands for a hotel with no summary; its visitors data reports itself empty.
         */
        val EMPTY = HotelRatingsData(emptyList(), VisitorsData(emptyList(), null))
    }
}
