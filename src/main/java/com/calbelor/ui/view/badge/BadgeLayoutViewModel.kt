/*
 * Plain data for a hotel's badge row; the defaults give a model with nothing to show.
 */
package com.calbelor.ui.view.badge

import androidx.annotation.ColorInt
import com.calbelor.core.filters.DistanceTarget
import com.ixdelia.utils.distance.UnitSystem

/**
 * The badges a hotel shows, in order: its own badges, the rating (0 for none), the distance to the
 * chosen target (null for none) and the discount in percent (0 for none).
 */
data class BadgeLayoutViewModel(
    val hotelBadgeVMs: List<HotelBadge> = emptyList(),
    val rating: Int = 0,
    val distanceBadge: DistanceBadge? = null,
    val discount: Int = 0
) {

    /**
     * color is a packed ARGB integer, not a resource id.
     */
    data class HotelBadge(
        val label: String,
        @ColorInt val color: Int
    )

    /**
     * distanceMeters is whole metres, carried with the unit system and city it belongs to.
     */
    data class DistanceBadge(
        val distanceTarget: DistanceTarget,
        val units: UnitSystem,
        val distanceMeters: Int,
        val cityId: Int
    )
}
