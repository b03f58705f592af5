/*
 * Loads the cities near the device's last known location and keeps the latest result in a volatile
 * field, so any thread reads the last stored list.
 */
package com.calbelor.core.location

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.City
import com.calbelor.core.location.kotlin.toCoordinates
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe

/**
 * The cities nearest to the device's last known location, asked of the hotel API.
 */
class NearestLocationsProvider(
    private val api: CalbelorApi,
    private val buildInfo: BuildInfo,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val rxSchedulers: RxSchedulers
) {

    /**
     * The cities of the last successful load; null before one.
     */
    @Volatile
    var nearestLocations: List<City>? = null
        private set

    /**
     * Loads the nearest cities on the io scheduler and keeps them; completes empty when the device
     * knows no location.
     */
    fun loadNearestLocations(): Maybe<List<City>> {
        // Nothing runs until subscription, and every subscription reads the location and calls the
        // API again. A null location makes fromCallable complete empty, with no API call. Only a
        // successful response is stored, so an empty result or an error leaves the earlier list.
        return Maybe.fromCallable { lastKnownLocationProvider.lastKnownLocation() }
            .flatMapSingleElement { location ->
                api.nearbyCities(location.toCoordinates(), engine = buildInfo.hotelsSearchMode.engine)
            }
            .doOnSuccess { nearestLocations = it }
            .subscribeOn(rxSchedulers.io())
    }
}
