/*
 * Converts between API Coordinates and Android Location. It also measures great-circle distance in
 * metres: each simpleDistanceTo overload passes both points to simpleDistance.
 */
package com.calbelor.core.location.kotlin

import android.location.Location

import com.calbelor.api.model.Coordinates

fun Coordinates.toLocation(): Location {
    // Location requires a provider name, so an empty one is given; only latitude and longitude are
    // filled in.
    return Location("").apply {
        latitude = this@toLocation.latitude
        longitude = this@toLocation.longitude
    }
}

fun Location.toCoordinates(): Coordinates =
    Coordinates(this.latitude, this.longitude)

fun Coordinates.simpleDistanceTo(point: Coordinates) =
    simpleDistance(this.latitude, this.longitude, point.latitude, point.longitude)

fun Coordinates.simpleDistanceTo(point: Location) =
    simpleDistance(this.latitude, this.longitude, point.latitude, point.longitude)

fun Location.simpleDistanceTo(point: Location) =
    simpleDistance(this.latitude, this.longitude, point.latitude, point.longitude)

fun Location.simpleDistanceTo(point: Coordinates) =
    simpleDistance(this.latitude, this.longitude, point.latitude, point.longitude)

fun simpleDistance(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
    if (lat1 == lat2 && long1 == long2) {
        return 0.0
    }
    val lat1Rad = PI_RAD * lat1
    val lat2Rad = PI_RAD * lat2
    val long1Rad = PI_RAD * long1
    val long2Rad = PI_RAD * long2
    // Spherical law of cosines. Clamping keeps rounding error from pushing the value outside
    // acos's domain. Example: equator points 1 degree apart give 0.01745 rad times the radius,
    // about 111,195 m.
    return Math.acos(
        (Math.sin(lat1Rad) * Math.sin(lat2Rad) +
            Math.cos(lat1Rad) * Math.cos(lat2Rad) *
            Math.cos(long2Rad - long1Rad)).coerceIn(-1.0, 1.0)
    ) * EARTH_RADIUS
}

/**
 * In metres, so every result is in metres.
 */
private const val EARTH_RADIUS = 6371010.0
const val PI_RAD = Math.PI / 180.0
