/*
 * Copies the id, hotel id and location id of a protobuf favourite hotel into the model type.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoriteHotel

internal object FavoriteHotelMapper {

    fun map(proto: com.calbelor.api.proto.FavoriteHotel): FavoriteHotel =
        FavoriteHotel(
            id = proto.id,
            hotelId = proto.hotelId,
            locationId = proto.locationId,
        )
}
