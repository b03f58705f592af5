package com.ixdelia.core.location

import android.location.Location

/**
 * Gives the device's location.
 */
interface LocationProvider {

    /**
     * The last location the device knows, or null when there is none or location permission is
     * not granted.
     */
    fun lastKnownLocation(): Location?
}
