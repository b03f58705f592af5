/*
 * Maps the hotels added during a favourites migration. Only the map's values are kept, each
 * converted by FavoriteHotelMapper.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.FavoritesMigrateResponse

internal object FavoritesMigrateResponseMapper {

    fun map(proto: com.calbelor.api.proto.FavoritesMigrateResponse) =
        FavoritesMigrateResponse(
            addedFavoriteHotels = proto.addedFavoritesMap.values.map(FavoriteHotelMapper::map)
        )
}
