package com.calbelor.ui.screen.hotel.reviews

data class ReviewsModel(
    val availableTabs: List<ReviewTab>,
    val initialTab: ReviewTab
) {

    /**
     * Declaration order matters: pager positions are mapped back to tabs by ordinal.
     */
    enum class ReviewTab {
        SUMMARIZED,
        DETAILED
    }
}
