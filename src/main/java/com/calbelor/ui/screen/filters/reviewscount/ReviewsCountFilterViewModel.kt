/*
 * Three states the reviews-count row can be bound to: the full filter, not yet available, or only
 * a new label text.
 */
package com.calbelor.ui.screen.filters.reviewscount

sealed class ReviewsCountFilterViewModel {

    /**
     * The filter is available: [selected] within the whole [range] of reviews counts, as [label].
     */
    data class Initialized(
        val enabled: Boolean,
        val range: ClosedFloatingPointRange<Double>,
        val selected: ClosedFloatingPointRange<Double>,
        val label: String
    ) : ReviewsCountFilterViewModel()

    /**
     * Disables the range bar without touching the label.
     */
    object NotInitialized : ReviewsCountFilterViewModel()

    /**
     * The label alone, while the slider is dragged.
     */
    data class Label(val label: String) : ReviewsCountFilterViewModel()
}
