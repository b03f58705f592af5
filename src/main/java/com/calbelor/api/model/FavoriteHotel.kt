package com.calbelor.api.model

/**
 * A favourite hotel on the server: the favourite's own id, the hotel's and its city's.
 */
data class FavoriteHotel(
    val id: Int,
    val hotelId: Int,
    val locationId: Int
)
