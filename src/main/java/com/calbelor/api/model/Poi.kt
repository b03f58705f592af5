package com.calbelor.api.model

data class Poi(
    val id: Int,
    val title: String,
    val category: String,
    val coordinates: Coordinates,
    val distanceToHotel: Int?,
)
