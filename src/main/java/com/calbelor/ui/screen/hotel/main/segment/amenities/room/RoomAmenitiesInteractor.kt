/*
 * Plugs the room amenities into the shared amenities interactor. It takes the hotel's short
 * amenity list, keeps the room category and rebuilds each entry as an Amenity from its name and
 * slug.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.room

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import javax.inject.Inject

/**
 * The rooms' amenities: the hotel's short amenities of the "room" category.
 */
@FeatureScope
class RoomAmenitiesInteractor @Inject constructor(
    hotelInfoRepository: HotelInfoRepository
) : AmenitiesInteractor<RoomAmenitiesModel>(hotelInfoRepository) {

    /**
     * The match is exact and case-sensitive, so a category of "Room" is left out. A hotel with no
     * room entries gives an empty list.
     */
    override fun amenitiesList(info: Hotel): List<Amenities.Amenity> =
        info.amenitiesShort.filter { it.category == ROOM_CATEGORY }.map { Amenities.Amenity(it.name, it.slug) }

    override fun emptyModel(): RoomAmenitiesModel = RoomAmenitiesModel.Empty

    /**
     * hotelType is dropped, since the room model keeps only the list.
     */
    override fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): RoomAmenitiesModel =
        RoomAmenitiesModel.LoadedData(data)

    private companion object {
        const val ROOM_CATEGORY = "room"
    }
}
