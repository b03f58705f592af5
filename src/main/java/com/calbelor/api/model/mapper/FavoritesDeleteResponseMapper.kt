/*
 * Copies the id and hotel id from a protobuf favourites-delete response.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesDeleteResponse

internal object FavoritesDeleteResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesDeleteResponse) =
        FavoritesDeleteResponse(
            id = proto.id,
            hotelId = proto.hotelId
        )
}
