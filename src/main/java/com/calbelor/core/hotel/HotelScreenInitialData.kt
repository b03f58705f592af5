package com.calbelor.core.hotel

/**
 * The hotel the screen shows, where it was opened from, whether it came from the filtered results
 * list and which photo the card showed when it was tapped.
 */
data class HotelScreenInitialData(
    val hotelId: Int,
    val source: HotelSource,
    val isFiltered: Boolean,
    val photoPosition: Int
)
