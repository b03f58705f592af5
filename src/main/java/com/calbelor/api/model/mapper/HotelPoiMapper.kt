/*
 * Converts one proto hotel place into the app's HotelPoi, renaming name to title and mapping the
 * coordinates through CoordinatesMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelPoi
import com.calbelor.api.proto.HotelPoi as HotelPoiProto

object HotelPoiMapper {

    /**
     * The distance is passed on as sent, in metres from the hotel.
     */
    fun map(proto: HotelPoiProto): HotelPoi {
        return HotelPoi(
            title = proto.name,
            distance = proto.distance,
            coordinates = CoordinatesMapper.map(proto.coords)
        )
    }
}
