package com.calbelor.ui.view.badge

import androidx.annotation.ColorInt

/**
 * The badges a hotel shows, in order.
 */
data class BadgeLayoutViewModel(
    val hotelBadgeVMs: List<HotelBadge> = emptyList()
) {

    data class HotelBadge(
        val label: String,
        @ColorInt val color: Int
    )
}
