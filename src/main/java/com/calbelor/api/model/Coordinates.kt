package com.calbelor.api.model

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
