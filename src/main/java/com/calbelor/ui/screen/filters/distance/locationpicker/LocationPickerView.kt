/*
 * The contract between the location picker fragment and its presenter: the view emits ViewAction
 * values and renders ViewModel values, with one part of the screen per subtype.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.ixdelia.maps.clustering.ClusterItem
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface LocationPickerView : MvpView {
    val viewActions: Observable<ViewAction>
    fun bindTo(model: ViewModel)

    sealed class ViewAction {
        /**
         * The camera stopped: what is in view, at which zoom, and the radius (metres) of the circle
         * around the map's centre.
         */
        data class OnCameraChange(val bounds: LatLngBounds, val zoom: Float, val circleRadius: Double) : ViewAction()
        // Carries only the radius; bounds and zoom come with OnCameraChange once the camera stops.
        data class OnCameraMove(val circleRadius: Double) : ViewAction()
        // location is the visible region's centre, and distance is the circle radius at the moment
        // of the click.
        data class OnApplyClick(val location: LatLng, val distance: Double) : ViewAction()
    }

    sealed class ViewModel {
        data class MapItems(val items: List<MapItem>) : ViewModel()
        data class RadiusLabel(val text: String) : ViewModel()
        data class FilteredHotelsCount(val count: Int) : ViewModel()
        /**
         * The bounds the map should be fitted to; the fragment keeps them until the map is ready.
         */
        data class CameraPosition(val bounds: LatLngBounds) : ViewModel()
    }

    /**
     * position overrides ClusterItem's, so these items can be handed to the map's clustering.
     */
    data class MapItem(override val position: LatLng, val price: Double?) : ClusterItem
}
