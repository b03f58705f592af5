/*
 * Builds the favourites list from the proto map's values through FavoriteHotelMapper. The map keys
 * are dropped.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesGetResponse

internal object FavoritesGetResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesGetResponse) =
        FavoritesGetResponse(
            favoriteHotels = proto.favoriteHotelsMap.values.map(FavoriteHotelMapper::map)
        )
}
