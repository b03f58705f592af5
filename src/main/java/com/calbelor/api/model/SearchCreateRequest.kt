/*
 * Holds everything a new hotel search sends as immutable data, with the guests given as one Room
 * entry per room.
 */
package com.calbelor.api.model

import com.ixdelia.utils.BuildInfo
import org.threeten.bp.LocalDate

/**
 * What a new search asks for: the hotels or locations, the stay, the guests by room, and the
 * engine ([searchMode]) it runs on. [location] is the point the search is centred on.
 */
data class SearchCreateRequest(
    val hotelIds: List<Int>,
    val locationIds: List<Int>,
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val currency: String,
    val marker: String,
    val rooms: List<Room>,
    val searchMode: BuildInfo.HotelsSearchMode,
    val flags: Map<String, String>,
    val targetLocationId: Int?,
    val targetHotelId: Int?,
    val location: Coordinates
) {

    /**
     * One room of the stay: an adults count and one Kid entry for each child in that room.
     */
    data class Room(
        val adultsCount: Int,
        val kids: List<Kid>
    )

    /**
     * Only a child's age is carried, and nothing here checks its range.
     */
    data class Kid(
        val age: Int
    )
}
