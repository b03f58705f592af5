/*
 * Turns the device's last known location into a one-shot result for the map. Each subscription
 * reads the provider again and emits a single result, then completes: a success that carries the
 * location, or LocationUnavailable when there is none.
 */
package com.calbelor.ui.screen.map

import android.location.Location
import com.calbelor.core.location.LastKnownLocationProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The user's location for a map, from the last known location.
 */
class UserLocationInteractor @Inject constructor(
    private val lastKnownLocationProvider: LastKnownLocationProvider
) {

    fun observeLocation(): Observable<UserLocationResult> =
        Observable.fromCallable {
            // A null location becomes the LocationUnavailable result rather than an error on the
            // stream.
            lastKnownLocationProvider.lastKnownLocation()
                ?.let { UserLocationResult.Success(it) }
                ?: UserLocationResult.Failure.LocationUnavailable
        }

    sealed class UserLocationResult {
        data class Success(val location: Location) : UserLocationResult()

        sealed class Failure : UserLocationResult() {
            object LocationUnavailable : Failure()
            data class LocationPermissionDenied(val permanentlyDenied: Boolean) : Failure()
        }
    }
}
