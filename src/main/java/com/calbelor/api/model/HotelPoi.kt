package com.calbelor.api.model

/**
 * A place near a hotel; [distance] is in metres from the hotel.
 */
data class HotelPoi(
    val title: String,
    val distance: Int,
    val coordinates: Coordinates
)
