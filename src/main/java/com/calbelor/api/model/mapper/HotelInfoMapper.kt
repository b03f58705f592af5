/*
 * Reuses HotelMapper's list-based mapping for a single-hotel response, passing along every lookup
 * map from the response.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Hotel
import com.calbelor.api.proto.HotelInfoResponse

internal object HotelInfoMapper {

    /**
     * Only the first hotel in hotelsMap is used, and first() throws NoSuchElementException when
     * that map is empty. It is wrapped in a one-element list to fit HotelMapper, and the first
     * mapped result is returned, which also throws if HotelMapper gives back an empty list.
     */
    fun map(proto: HotelInfoResponse): Hotel =
        listOf(
            proto.hotelsMap.values.first()
        ).let { hotels ->
            HotelMapper.map(
                hotels = hotels,
                locationsMap = proto.locationsMap,
                poisMap = proto.poisMap,
                reviewsMap = proto.trustyouMap,
                districtsMap = proto.districtsMap,
                badgesMap = proto.badgesMap,
                hotelsAmenitiesMap = proto.hotelsAmenitiesMap,
                locationsPoisScoresMap = proto.poiScoresMap
            ).first()
        }
}
