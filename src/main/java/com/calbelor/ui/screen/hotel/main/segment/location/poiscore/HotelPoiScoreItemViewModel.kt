package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

/**
 * One kind of place around the hotel ([id], e.g. "sightseeing") with its score (0–100).
 */
data class HotelPoiScoreItemViewModel(
    val id: String,
    val score: Int,
    val title: String
)
