package com.calbelor.ui.screen.hotel.reviews.gateselector.item

import com.calbelor.api.model.HotelReview

/**
 * A gate of the selector, checked when its reviews are the ones shown.
 */
data class ReviewGateItemModel(
    val gate: HotelReview.Gate,
    val isSelected: Boolean
)
