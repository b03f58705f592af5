/*
 * Wraps a LocationProvider and forwards every call to it, keeping nothing of its own between
 * calls.
 */
package com.calbelor.core.location

import android.location.Location
import com.ixdelia.core.location.LocationProvider

/**
 * The device's last known location, or null when there is none.
 */
class LastKnownLocationProvider(private val locationProvider: LocationProvider) {

    fun lastKnownLocation(): Location? = locationProvider.lastKnownLocation()
}
