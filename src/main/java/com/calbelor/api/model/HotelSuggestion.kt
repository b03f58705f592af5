package com.calbelor.api.model

/**
 * A hotel suggested instead of another one, with its price for the same stay.
 */
data class HotelSuggestion(
    val hotelId: Int,
    val price: Float,
)
