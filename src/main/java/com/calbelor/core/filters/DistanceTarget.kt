/*
 * Describes what a hotel's distance is measured from, as a serializable sealed hierarchy.
 * Single-point targets hold one Coordinates value, given directly or taken from a wrapped Poi or
 * Hotel, and share one distance method. A category target instead reads a stored distance from the
 * hotel's nearest-POI map.
 */
package com.calbelor.core.filters

import com.calbelor.api.model.Coordinates
import com.calbelor.core.location.kotlin.simpleDistanceTo
import java.io.Serializable

sealed class DistanceTarget : Serializable {
    /**
     * The nullable return lets a target report that it has no distance for a hotel.
     */
    abstract fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double?

    sealed class SingleLocation(open val location: Coordinates) : DistanceTarget() {
        data class UserLocation(override val location: Coordinates) : SingleLocation(location)
        data class MapPoint(override val location: Coordinates) : SingleLocation(location)
        data class CityCenter(override val location: Coordinates, val locationName: String? = null) : SingleLocation(location)
        data class Airport(override val location: Coordinates, val locationName: String) : SingleLocation(location)
        data class SearchPoint(override val location: Coordinates, val locationName: String? = null) : SingleLocation(location)
        data class Poi(val poi: com.calbelor.api.model.Poi) : SingleLocation(poi.coordinates)
        data class Hotel(val hotel: com.calbelor.api.model.Hotel) : SingleLocation(hotel.coordinates)

        override fun distanceTo(hotel: com.calbelor.api.model.Hotel) = hotel.coordinates.simpleDistanceTo(location)
    }

    data class MultipleLocations(val category: String) : DistanceTarget() {
        /**
         * A category missing from the map gives null; otherwise the pair's second value is
         * converted to Double.
         */
        override fun distanceTo(hotel: com.calbelor.api.model.Hotel): Double? = hotel.nearestPoisByCategory[category]?.second?.toDouble()
    }
}
