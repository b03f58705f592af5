/*
 * Holds the amenity toggles in display order and one state for the whole row; each item's id is
 * what a tap reports back.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

/**
 * The hotel amenities as their row shows them.
 */
data class HotelAmenitiesFilterViewModel(
    val hotelAmenityFilters: List<Item>,
    val state: State
) {

    data class Item(
        val id: String,
        val text: String,
        val checked: Boolean
    )

    enum class State {
        ENABLED,
        DISABLED
    }
}
