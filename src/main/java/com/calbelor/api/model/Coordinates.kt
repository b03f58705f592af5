/*
 * Keeps latitude and longitude as doubles. The float constructor widens exactly, so 55.7f arrives
 * as 55.70000076293945, not 55.7.
 */
package com.calbelor.api.model

import java.io.Serializable

data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : Serializable {

    /**
     * From the API's float coordinates.
     */
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())
}
