package com.calbelor.api.model

/**
 * A hotel's score for one kind of place around it, with the nearest places of that kind.
 */
data class HotelPoiScore(
    val id: String,
    val title: String,
    val score: Float,
    val nearestPois: List<HotelPoi>
)
