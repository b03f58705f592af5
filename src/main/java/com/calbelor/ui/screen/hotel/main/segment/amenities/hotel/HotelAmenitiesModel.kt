/*
 * Holds the hotel amenities segment state: Empty carries nothing, and LoadedData carries the
 * property type and the amenity list, compared by value.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesModel

sealed class HotelAmenitiesModel : AmenitiesModel() {

    object Empty : HotelAmenitiesModel()

    data class LoadedData(
        val hotelType: PropertyType.Simple,
        val data: List<Amenities.Amenity>
    ) : HotelAmenitiesModel()
}
