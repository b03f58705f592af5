package com.calbelor.api.model

/**
 * A hotel's score for one kind of place around it, with the nearest places of that kind.
 */
data class HotelPoiScore(
    val key: String,
    val title: String,
    val value: Float,
    val pois: List<HotelPoi>
)
