/*
 * Plugs the hotel's own amenities into the shared amenities interactor. These overrides pick the
 * list from amenitiesV2.hotelAmenities unchanged and build the Empty and LoadedData models.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities.hotel

import com.calbelor.api.model.Amenities
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesInteractor
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import javax.inject.Inject

/**
 * The hotel's own amenities.
 */
@FeatureScope
class HotelAmenitiesInteractor @Inject constructor(
    hotelInfoRepository: HotelInfoRepository
) : AmenitiesInteractor<HotelAmenitiesModel>(hotelInfoRepository) {

    override fun amenitiesList(info: Hotel): List<Amenities.Amenity> = info.amenitiesV2.hotelAmenities

    override fun emptyModel(): HotelAmenitiesModel = HotelAmenitiesModel.Empty

    /**
     * Unlike the room model, the hotel model keeps the property type together with the list.
     */
    override fun loadedDataModel(hotelType: PropertyType.Simple, data: List<Amenities.Amenity>): HotelAmenitiesModel =
        HotelAmenitiesModel.LoadedData(hotelType, data)
}
