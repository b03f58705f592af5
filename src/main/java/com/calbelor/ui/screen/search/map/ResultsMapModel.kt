/*
 * Defines what the map draws and the one action it reports. Every MapItem is a ClusterItem whose
 * position comes from its coordinates, so hotels and single points share one type for markers and
 * for taps.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.GodHotel
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.clustering.ClusterItem
import com.ixdelia.maps.model.LatLng

/**
 * What the results map shows and what its user does there.
 */
interface ResultsMapModel {

    /**
     * [hotels] are clustered by the map's zoom; [items] (the searched point, the distance target)
     * are shown one by one.
     */
    data class ViewModel(
        val hotels: List<MapItem.Hotel>,
        val items: List<MapItem>,
    ) {

        /**
         * Sealed, so the fragment's when over the kinds must stay exhaustive; a new kind has to be
         * handled in render.
         */
        sealed class MapItem : ClusterItem {

            sealed class Hotel : MapItem() {
                abstract val hotelData: GodHotel

                /**
                 * Read from the nested hotel's coordinates on each access rather than stored, so
                 * it always follows hotelData.
                 */
                override val position: LatLng
                    get() = hotelData.hotel.coordinates.toLatLng()

                /**
                 * A hotel with at least one offer found.
                 */
                data class HotelWithPrice(
                    override val hotelData: GodHotel,
                    val isFavorite: Boolean,
                ) : Hotel()

                /**
                 * Carries no favourite flag. The fragment draws these from their own clusters,
                 * apart from priced hotels.
                 */
                data class HotelWithoutPrice(
                    override val hotelData: GodHotel,
                ) : Hotel()
            }

            data class DestinationPoint(
                val name: String,
                val coordinates: Coordinates,
            ) : MapItem() {
                override val position: LatLng
                    get() = coordinates.toLatLng()
            }

            /**
             * filtersTarget keeps the filter's own target next to the title and point the map
             * shows.
             */
            data class DistanceTarget(
                val title: String,
                val filtersTarget: com.calbelor.core.filters.DistanceTarget,
                val coordinates: Coordinates,
            ) : MapItem() {
                override val position: LatLng
                    get() = coordinates.toLatLng()
            }

            data class Poi(
                val name: String,
                val category: String,
                val coordinates: Coordinates,
            ) : MapItem() {
                override val position: LatLng
                    get() = coordinates.toLatLng()
            }
        }
    }

    /**
     * Only one action exists, so the presenter's handleViewAction needs no other branch.
     */
    sealed class ViewAction {
        /**
         * A marker was tapped: the items it stands for.
         */
        data class OnMapItemsClicked(val items: List<ViewModel.MapItem>) : ViewAction()
    }
}
