/*
 * Initialized carries minRating on the slider's 0..100 scale, where 0 means any rating, and
 * enabled drives the label's checked state.
 */
package com.calbelor.ui.screen.filters.rating

/**
 * The rating filter as its views show it; NotInitialized until the results give it a range.
 */
sealed class RatingFilterViewModel {

    object NotInitialized : RatingFilterViewModel()

    data class Initialized(
        val enabled: Boolean,
        val minRating: Int
    ) : RatingFilterViewModel()
}
