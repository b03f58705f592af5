package com.calbelor.utils.kotlin

import com.calbelor.api.model.Coordinates
import com.ixdelia.maps.model.LatLng

fun Coordinates.toLatLng(): LatLng = LatLng(latitude, longitude)

fun LatLng.toCoordinates(): Coordinates = Coordinates(latitude, longitude)
