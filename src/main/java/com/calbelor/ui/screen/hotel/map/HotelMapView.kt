/*
 * Contract between the hotel map presenter and its fragment. The presenter pushes state in through
 * bindTo and the show methods, and reads user input from getEventStream as Action values. MapItem
 * carries the marker data, and SelectedItem.None leaves the camera on the hotel.
 */
package com.calbelor.ui.screen.hotel.map

import android.location.Location
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PoiZone
import com.calbelor.ui.utils.PoiUtils
import com.ixdelia.mvp.MvpView
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable

/**
 * The hotel's map screen: the hotel and the places around it as markers, the chosen one
 * highlighted, the selected POI zone and the user's location.
 */
interface HotelMapView : MvpView {

    fun bindTo(model: HotelMapViewModel)

    fun showPoiZone(poiZone: PoiZone)

    fun getEventStream(): Observable<Action>

    fun showUserLocation(location: Location)

    fun showUserLocationUnavailable()

    fun showLocationPermissionDialog(buildInfo: BuildInfo)

    /**
     * A marker of the hotel map; one with a higher [zIndex] is drawn over the others. Markers with
     * the same [key] stand for one place.
     */
    sealed class MapItem {
        abstract val title: String
        abstract val coordinates: Coordinates
        abstract val zIndex: Float
        // Built by PoiUtils.poiUniqueKey from an id and the coordinates, so the same id at
        // different coordinates gives different keys.
        abstract val key: String

        /**
         * A place of the category or POI score [id]; [cityId] is set for the categories whose icon
         * depends on the city.
         */
        data class Poi(
            override val title: String,
            override val coordinates: Coordinates,
            override val zIndex: Float = 0F,
            val id: String,
            val subtitle: String,
            val distance: String,
            val cityId: Int? = null,
        ) : MapItem() {
            override val key: String
                get() = PoiUtils.poiUniqueKey(id, coordinates)
        }

        // A default zIndex of 3 against a Poi's 0 puts the hotel marker above places at the same
        // spot.
        data class CurrentHotel(
            override val title: String,
            override val coordinates: Coordinates,
            val data: Hotel,
            override val zIndex: Float = 3F,
        ) : MapItem() {
            /**
             * The fixed id "hotel" makes this key depend only on the hotel's coordinates.
             */
            override val key: String
                get() = PoiUtils.poiUniqueKey("hotel", coordinates)
        }
    }

    sealed class SelectedItem {
        object None : SelectedItem()
        data class Item(val item: MapItem) : SelectedItem()
    }

    sealed class Action {
        /**
         * Sent by the route button, filled from the bound model's hotel name and location.
         */
        data class OnNavigationClick(val title: String, val coordinates: Coordinates) : Action()
        object OnMyLocationClick : Action()
        data class OnItemClick(val item: MapItem) : Action()
        object OnUnselectItem : Action()
        object OnPoiZoneClick : Action()
    }
}
