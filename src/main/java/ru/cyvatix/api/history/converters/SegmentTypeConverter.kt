package ru.cyvatix.api.history.converters

/**
 * Place types of history segments, named as the places API names them ("city", "airport"), and
 * the int segment types that search params carry (0 when not known).
 */
object SegmentTypeConverter {

    const val CITY = "city"
    const val AIRPORT = "airport"

    const val SEGMENT_TYPE_CITY = 1
    const val SEGMENT_TYPE_AIRPORT = 2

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
            SEGMENT_TYPE_CITY -> CITY
            SEGMENT_TYPE_AIRPORT -> AIRPORT
            else -> tryToGetSegmentType(code)
        }
}
