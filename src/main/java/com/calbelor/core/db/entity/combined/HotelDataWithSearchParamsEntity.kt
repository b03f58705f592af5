/*
 * Pairs a favourite hotel row with the search params joined onto it and turns the pair into the
 * objects the favourites storage hands out.
 */
package com.calbelor.core.db.entity.combined

import androidx.room.Embedded
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.sdk.impl.SearchPreferencesImpl
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.SearchParams

/**
 * A favorite hotel row joined with its city's search params; the params are null when the city has
 * none saved (a favourite merged from the server), and the default search in that city stands in.
 */
data class HotelDataWithSearchParamsEntity(
    @Embedded val hotel: HotelDataEntity,
    @Embedded val searchParams: SearchParamsEntity?,
) {

    /**
     * The search's city always comes from the hotel's own data, not from the joined row. It
     * replaces the destination of the default params too, so both branches return a search aimed
     * at the hotel's city.
     */
    fun toHotelDataWithSearchParams(): Pair<FavoriteHotelData, SearchParams> {
        val favorite = hotel.toFavoriteHotelData()
        val city = favorite.hotelData.hotel.city
        return favorite to (searchParams?.toSearchParams(city)
            ?: SearchPreferencesImpl.defaultSearchParams().copy(destinationData = DestinationData.City(city)))
    }
}
