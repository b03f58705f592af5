/*
 * Exposes the location picker as a Single of the chosen point. Nothing happens until subscription.
 * Each subscription builds a dependency component carrying the start point and that subscription's
 * emitter, then opens the picker. The result reaches the subscriber only through that bound
 * emitter.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.app.ApplicationApi
import com.calbelor.dependencies.impl.DaggerLocationPickerFeatureDependenciesComponent
import com.calbelor.feature.locationpicker.LocationPickerFragment
import com.calbelor.feature.locationpicker.LocationPickerInitialData
import com.calbelor.navigator.LocationPickerScreenNavigator
import com.ixdelia.maps.model.LatLng
import io.reactivex.Single
import javax.inject.Inject

/**
 * Each subscription opens one picker as an overlay, with its own dependencies bound to that
 * subscription's emitter.
 */
class LocationPickerScreenNavigatorImpl @Inject constructor(
    private val applicationApi: ApplicationApi
) : LocationPickerScreenNavigator {

    override fun openLocationPicker(initialLocation: LatLng): Single<LatLng> {
        // The block runs once per subscriber, so subscribing twice opens two pickers, each with
        // its own emitter.
        return Single.create { emitter ->
            val dependencies = DaggerLocationPickerFeatureDependenciesComponent.builder()
                .applicationApi(applicationApi)
                .bindInitialData(LocationPickerInitialData(initialLocation))
                .bindResultEmitter(emitter)
                .build()
            // The emitter is not used here, so the Single stays pending until the picker's
            // dependencies signal through it.
            applicationApi.appRouter().openOverlay(LocationPickerFragment.create(dependencies))
        }
    }
}
