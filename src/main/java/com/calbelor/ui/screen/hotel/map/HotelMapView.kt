package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.Coordinates

/**
 * The hotel's map screen; so far only the items it shows.
 */
interface HotelMapView {

    /**
     * A marker of the hotel map; one with a higher [zIndex] is drawn over the others.
     */
    sealed class MapItem {
        abstract val title: String
        abstract val position: Coordinates
        abstract val zIndex: Float

        /**
         * A point of interest of the category [categoryId]; [cityId] is set for the categories
         * whose icon depends on the city.
         */
        data class Poi(
            override val title: String,
            override val position: Coordinates,
            override val zIndex: Float,
            val categoryId: String,
            val cityId: Int?,
        ) : MapItem()

        data class CurrentHotel(
            override val title: String,
            override val position: Coordinates,
            override val zIndex: Float,
        ) : MapItem()
    }
}
