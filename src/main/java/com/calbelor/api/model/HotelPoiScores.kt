package com.calbelor.api.model

/**
 * A hotel's scores for the places around it.
 */
data class HotelPoiScores(
    val scores: List<HotelPoiScore>,
    val signals: String
)
