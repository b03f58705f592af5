/*
 * Converts between Coordinates and the map's LatLng, and builds a latitude and longitude box
 * around a point from a distance in metres.
 */
package com.calbelor.utils.kotlin

import com.calbelor.api.model.Coordinates
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import kotlin.math.cos

fun Coordinates.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toCoordinates(): Coordinates = Coordinates(latitude, longitude)

/**
 * Metres between [coordinates] and [point], as Coordinates.simpleDistanceTo measures.
 */
fun simpleDistanceTo(coordinates: Coordinates, point: LatLng): Double =
    coordinates.simpleDistanceTo(point.toCoordinates())

/**
 * The bounds of a square of [radiusMeters] around this point in each direction.
 */
fun LatLng.toBoundsWithRadius(radiusMeters: Double): LatLngBounds {
    // A radius of 1113.2 m gives a latitude delta of 0.01 degrees.
    val latDelta = radiusMeters / METERS_IN_DEGREE
    // A degree of longitude shrinks with cos(latitude). At 60 degrees cos is 0.5, so the same
    // 1113.2 m gives 0.02 degrees, and near the poles the delta grows very large.
    val lngDelta = radiusMeters / (METERS_IN_DEGREE * cos(Math.toRadians(latitude)))
    return LatLngBounds(
        com.google.android.gms.maps.model.LatLngBounds(
            com.google.android.gms.maps.model.LatLng(latitude - latDelta, longitude - lngDelta),
            com.google.android.gms.maps.model.LatLng(latitude + latDelta, longitude + lngDelta)
        )
    )
}

private const val METERS_IN_DEGREE = 111_320.0
