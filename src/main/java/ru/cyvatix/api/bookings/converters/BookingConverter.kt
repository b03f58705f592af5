/*
 * Turns one API booking into a database row by parsing its booked_at text into a Date, while every
 * other field passes through unchanged.
 */
package ru.cyvatix.api.bookings.converters

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import ru.cyvatix.api.bookings.entity.BookingApiModel
import ru.cyvatix.db.bookings.BookingDbModel

/**
 * Makes the database rows of bookings the API sends. The API's booked_at is an ISO 8601 time in
 * UTC.
 */
object BookingConverter {

    /**
     * The Z is a quoted literal, so the zone comes only from the UTC setting below, and text with
     * a numeric offset does not parse.
     */
    private const val BOOKED_AT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Unparseable booked_at makes parse throw ParseException. Locale.US keeps the digits read the
     * same whatever the device locale.
     */
    fun formApiToDbModel(booking: BookingApiModel): BookingDbModel =
        BookingDbModel(
            booking.id,
            SimpleDateFormat(BOOKED_AT_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(booking.bookedAt)!!,
            booking.tripClass,
            booking.adults,
            booking.children,
            booking.infants,
            booking.segments,
            booking.ticket
        )
}
