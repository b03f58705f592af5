/*
 * Holds everything a hotel row needs to draw itself. As a data class, its equality and copy cover
 * every field. totalPricePerNight true makes the row show the cheapest offer divided by the
 * nights.
 */
package com.calbelor.ui.view.hotel

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.distance.UnitSystem

/**
 * One hotel row of a results list: the hotel with the offers found, and how to show it.
 * [index] is the row's place among the hotel rows; [isFiltered] marks a hotel that the active
 * filters would hide.
 */
data class HotelListItemViewModel(
    val godHotel: GodHotel,
    val showUserScore: Boolean,
    val isFavorite: Boolean,
    val currency: String,
    val searchParams: SearchParams,
    val totalPricePerNight: Boolean,
    val unitSystem: UnitSystem,
    val distanceTarget: DistanceTarget? = null,
    val showDistanceToMetro: Boolean = false,
    val index: Int = 0,
    val showReviewsCount: Boolean = false,
    val isFiltered: Boolean = false,
    val isExternalHotel: Boolean = false,
) {
    /**
     * Another name for godHotel, the same object.
     */
    val hotel: GodHotel get() = godHotel
}
