package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

/**
 * The hotel's POI scores, highest first, and the server's signals text that goes with them.
 */
data class HotelPoiScoresViewModel(
    val scores: List<HotelPoiScoreItemViewModel>,
    val signals: String
)
