/*
 * LocationPickerFragment reads all three in onViewCreated when it first creates its presenter, and
 * hands them to that presenter.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import com.ixdelia.navigation.AppRouter
import io.reactivex.SingleEmitter

/**
 * What one location-picker launch needs: where to open, the router, and where the choice goes.
 */
interface LocationPickerFeatureDependencies {
    fun initialData(): LocationPickerInitialData
    fun appRouter(): AppRouter
    fun resultEmitter(): SingleEmitter<LatLng>
}
