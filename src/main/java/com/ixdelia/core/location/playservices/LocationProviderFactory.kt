/*
 * Builds a LocationProvider over the system LocationManager that picks the newest cached fix among
 * the enabled providers.
 */
package com.ixdelia.core.location.playservices

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.ixdelia.core.location.LocationProvider

object LocationProviderFactory {

    /**
     * The location comes from Android's LocationManager: the freshest last known fix among its
     * providers.
     */
    @JvmStatic
    fun createLocationProvider(context: Context): LocationProvider {
        return LocationManagerLocationProvider(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    }

    private class LocationManagerLocationProvider(
        private val locationManager: LocationManager
    ) : LocationProvider {

        @SuppressLint("MissingPermission")
        override fun lastKnownLocation(): Location? {
            return try {
                // Only enabled providers are asked. Those with no fix drop out and the newest time
                // wins, or the result is null when none has a fix.
                locationManager.getProviders(true)
                    .mapNotNull { locationManager.getLastKnownLocation(it) }
                    .maxByOrNull { it.time }
            } catch (e: SecurityException) {
                // Without location permission these calls throw SecurityException, which is
                // reported as null.
                null
            }
        }
    }
}
