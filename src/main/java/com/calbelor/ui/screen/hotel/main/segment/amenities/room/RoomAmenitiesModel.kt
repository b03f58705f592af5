/*
 * Holds the room amenities segment state: Empty, or LoadedData with only the amenity list,
 * compared by value.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.room

import com.calbelor.api.model.Amenities
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesModel

sealed class RoomAmenitiesModel : AmenitiesModel() {

    object Empty : RoomAmenitiesModel()

    data class LoadedData(
        val data: List<Amenities.Amenity>
    ) : RoomAmenitiesModel()
}
