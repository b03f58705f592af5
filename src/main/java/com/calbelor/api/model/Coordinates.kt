package com.calbelor.api.model

data class Coordinates(
    val latitude: Double,
    val longitude: Double
) {

    /**
     * From the API's float coordinates.
     */
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())
}
