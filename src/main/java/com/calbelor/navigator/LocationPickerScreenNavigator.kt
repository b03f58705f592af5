/*
 * Declares the one navigation call that opens the location picker at a starting point.
 */
package com.calbelor.navigator

import com.ixdelia.maps.model.LatLng
import io.reactivex.Single

/**
 * Opens the location picker; the Single gives the chosen point, or an error when the user cancels.
 */
interface LocationPickerScreenNavigator {
    fun openLocationPicker(initialLocation: LatLng): Single<LatLng>
}
