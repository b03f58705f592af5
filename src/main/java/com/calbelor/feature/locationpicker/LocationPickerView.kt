/*
 * Contract for a location picker screen: the presenter seeds a starting coordinate and listens for
 * a chosen location or a cancel.
 */
package com.calbelor.feature.locationpicker

import com.ixdelia.maps.model.LatLng
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface LocationPickerView : MvpView {

    val viewActions: Observable<ViewAction>

    fun bindInitialLocation(initialLocation: LatLng)

    sealed class ViewAction {
        data class OnLocationChosen(val location: LatLng) : ViewAction()
        object OnCancelled : ViewAction()
    }
}
