/*
 * Carries one hotel as the API sends it, together with derived views. nearestPoisByCategory joins
 * nearestPois with pois by id to get distances, checkIn and checkOut parse the time strings into
 * LocalTime, and photoIdsByRoomType exposes photoIdsBy. Every derived getter recomputes on each
 * read; nothing is cached.
 */
package com.calbelor.api.model

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeParseException

/**
 * For example, in nearestPoisByCategory, nearestPois {"metro" → Poi id 5} with pois holding id 5
 * at distanceToHotel 300 gives {"metro" → (that Poi, 300)}. If pois lacks id 5 or its distance is
 * null, "metro" is dropped, and with duplicate ids the first match in pois wins.
 */
data class Hotel(
    val id: Int,
    val name: String,
    val latinName: String,
    val fullName: String,
    val latinFullName: String,
    val medianMinPrice: Double,
    val description: String,
    val address: String,
    val coordinates: Coordinates,
    val checkInTime: String,
    val checkOutTime: String,
    val popularity: Int,
    val popularity2: Int,
    val rating: Int,
    val stars: Int,
    val yearOpened: Int?,
    val yearRenovated: Int?,
    val roomCount: Int,
    val reviewsCount: Int,
    val rentalsType: RentalsType,
    val trustYou: TrustYou?,
    val districts: List<District>,
    val knownGuests: List<KnownGuests>?,
    val amenitiesShort: List<AmenityShort>,
    val amenitiesV2: Amenities,
    val photoIds: List<Long>,
    val photoIdsBy: HashMap<Int, List<Long>>,
    val propertyType: PropertyType.Simple,
    val extendedPropertyType: PropertyType.Extended,
    val scoring: Map<String, Int>,
    val distanceToCenter: Int,
    val pois: List<Poi>,
    val nearestPois: Map<String, Poi>,
    val badges: List<Badge>,
    val priceGroup: Int?,
    val chain: String,
    val poiScores: HotelPoiScores?,
    val trendingSpeed: Double,
    val city: City,
    val metaSearchRequired: Boolean = false,
) {

    /**
     * The nearest place of each category with its distance to the hotel, from [nearestPois] and
     * the distances [pois] carry; a place without a distance is left out.
     */
    val nearestPoisByCategory: Map<String, Pair<Poi, Int>>
        get() = nearestPois.mapNotNull { (category, poi) ->
            pois.firstOrNull { it.id == poi.id }?.distanceToHotel?.let { distance -> category to (poi to distance) }
        }.toMap()

    /**
     * The check-in and check-out times, from [checkInTime] and [checkOutTime] ("14:00"); null when
     * the server sent none.
     */
    val checkIn: LocalTime?
        get() = parseTime(checkInTime)

    /**
     * Parsed again on every read, like checkIn.
     */
    val checkOut: LocalTime?
        get() = parseTime(checkOutTime)

    /**
     * LocalTime.parse accepts ISO times such as "14:00" or "14:00:30"; text like "2 pm" or "14.00"
     * throws DateTimeParseException, which this turns into null.
     */
    private fun parseTime(time: String): LocalTime? =
        try {
            LocalTime.parse(time)
        } catch (e: DateTimeParseException) {
            // Only parse failures become null; any other exception still propagates.
            null
        }

    /**
     * The room photos' ids by room type id.
     */
    val photoIdsByRoomType: Map<Int, List<Long>>
        get() = photoIdsBy

    /**
     * Whether the place is a hotel or a rental (apartments, houses); the API sends the ordinal.
     */
    enum class RentalsType {
        /**
         * The declaration order fixes the ordinals: HOTEL is 0 and RENTAL is 1.
         */
        HOTEL,
        RENTAL
    }
}
