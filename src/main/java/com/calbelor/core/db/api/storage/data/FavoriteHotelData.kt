/*
 * Pairs a hotel's full data with its nullable server-side identifier.
 */
package com.calbelor.core.db.api.storage.data

import com.calbelor.sdk.model.GodHotel

data class FavoriteHotelData(
    val hotelData: GodHotel,
    val serverId: Int?,
)
