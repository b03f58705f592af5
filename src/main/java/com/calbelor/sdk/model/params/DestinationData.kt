/*
 * Models four destination kinds behind one interface: a type, a location and the optional ids
 * SearchEngine uses to build its request. City and Hotel fix their type and take their ids from
 * the API model. Poi and MapPoint keep their type as a field and give no ids, so hotels for them
 * are loaded around their location. The derived properties are getters, so only constructor
 * properties are stored when serialized.
 */
package com.calbelor.sdk.model.params

import com.calbelor.api.model.Coordinates

/**
 * A destination to search in: a city, a hotel, a place (an airport or a point of interest) or a
 * point on the map (picked, or the user's own location), by its type.
 */
sealed class DestinationData {

    abstract val type: DestinationType

    abstract val location: Coordinates

    /** The place's name, for places only. */
    open val locationName: String? get() = null

    /**
     * Null for Poi and MapPoint; a Hotel gives its hotel's city.
     */
    open val cityId: Int? get() = null

    open val hotelId: Int? get() = null

    data class City(val city: com.calbelor.api.model.City) : DestinationData() {
        override val type: DestinationType get() = DestinationType.CITY
        override val location: Coordinates get() = city.centerCoordinates
        override val cityId: Int get() = city.id
    }

    data class Hotel(val hotel: com.calbelor.api.model.Hotel) : DestinationData() {
        override val type: DestinationType get() = DestinationType.HOTEL
        override val location: Coordinates get() = hotel.coordinates
        override val cityId: Int get() = hotel.city.id
        override val hotelId: Int get() = hotel.id
    }

    /** An airport ([DestinationType.LOCATION_AIRPORT]) or a point of interest ([DestinationType.LOCATION_POI]). */
    data class Poi(
        val poiData: com.calbelor.api.model.Poi,
        val destinationType: DestinationType
    ) : DestinationData() {
        override val type: DestinationType get() = destinationType
        override val location: Coordinates get() = poiData.coordinates
        override val locationName: String get() = poiData.title
    }

    /** A picked point ([DestinationType.MAP_POINT]) or the user's location ([DestinationType.USER_LOCATION]). */
    data class MapPoint(
        val destinationType: DestinationType,
        override val location: Coordinates
    ) : DestinationData() {
        override val type: DestinationType get() = destinationType
    }
}
