/*
 * Only the two known int types map directly. Everything else goes through tryToGetSegmentType,
 * which ignores the code and always answers CITY.
 */
package ru.cyvatix.api.history.converters

import ru.cyvatix.utils.SearchParamsUtils

/**
 * Place types of history segments, named as the places API names them ("city", "airport"), and
 * the int segment types that search params carry (0 when not known).
 */
object SegmentTypeConverter {

    const val CITY = "city"
    const val AIRPORT = "airport"

    /**
     * The type of a place stored without one. A code alone does not tell a city from an airport,
     * so it is taken for a city, whose search also covers its airports.
     */
    fun tryToGetSegmentType(code: String): String = CITY

    /**
     * The history type of a search params segment type; an unknown type is guessed from the code.
     */
    fun toHistorySegmentType(segmentType: Int, code: String): String =
        when (segmentType) {
            // As a result, only SEGMENT_TYPE_AIRPORT can ever produce "airport". Any other int,
            // whatever the code, ends as "city".
            SearchParamsUtils.SEGMENT_TYPE_CITY -> CITY
            SearchParamsUtils.SEGMENT_TYPE_AIRPORT -> AIRPORT
            else -> tryToGetSegmentType(code)
        }
}
