/*
 * Plain values that the presenter builds and the view's bindTo reads: state decides the shimmer
 * and whether the toggles accept taps.
 */
package com.calbelor.ui.screen.filters.amenities.room

/**
 * The room amenities as their row shows them.
 */
data class RoomAmenitiesFilterViewModel(
    val items: List<Item>,
    val state: State
) {

    data class Item(
        val id: String,
        val title: String,
        val isChecked: Boolean
    )

    enum class State {
        ENABLED,
        DISABLED,
        LOADING
    }
}
