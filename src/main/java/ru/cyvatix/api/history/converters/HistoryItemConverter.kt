/*
 * Maps history items in both directions by rebuilding segments one by one with both points' codes
 * and types. Both directions share one date pattern, read and written in UTC.
 */
package ru.cyvatix.api.history.converters

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.db.objects.HistorySegmentDbModel

/**
 * Converts history items between the API and the local database. The API's initiated_at is an
 * ISO 8601 time in UTC; the database keeps it as the timestamp in milliseconds. A serverId of 0
 * (an item never sent to the server) goes out as no id.
 */
object HistoryItemConverter {

    private const val SEARCH_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * A missing server id or price becomes 0L in the row.
     */
    fun toDbHistoryObject(item: HistoryApiModel): HistoryDbModel =
        HistoryDbModel(
            segments = item.segments.map {
                HistorySegmentDbModel(it.origin.code, it.destination.code, it.date, it.origin.type, it.destination.type)
            },
            passengers = item.passengers,
            tripClass = item.tripClass,
            serverId = item.id ?: 0L,
            price = item.price?.value?.toLong() ?: 0L,
            timestamp = searchDateFormat().parse(item.searchDate)?.time ?: 0L
        )

    fun toHistoryApiModel(item: HistoryDbModel): HistoryApiModel =
        HistoryApiModel(
            id = item.serverId.takeIf { it != 0L },
            searchDate = searchDateFormat().format(Date(item.timestamp)),
            passengers = item.passengers,
            price = HistoryApiModel.Price(item.price.toInt()),
            segments = item.segments.map {
                HistoryApiModel.Segment(
                    it.date,
                    HistoryApiModel.IataPoint(it.origin, it.originType),
                    HistoryApiModel.IataPoint(it.destination, it.destinationType)
                )
            },
            tripClass = item.tripClass
        )

    /**
     * Each call makes a new formatter, so no SimpleDateFormat instance, which keeps parse state
     * and is not thread-safe, is shared. Locale.US keeps the digits the same whatever the device
     * language.
     */
    private fun searchDateFormat() =
        SimpleDateFormat(SEARCH_DATE_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
