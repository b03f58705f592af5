/*
 * Gson fills these classes from the booking JSON by the names in @SerializedName. One booking
 * holds its legs as a list of Segment and exactly one Ticket.
 */
package ru.cyvatix.api.bookings.entity

import com.google.gson.annotations.SerializedName

/**
 * A booking as the flight API sends it: when it was made (ISO 8601 in UTC), the search it came
 * from (trip class, passengers, segments) and the ticket bought (the agency and the price).
 */
data class BookingApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("booked_at") val bookedAt: String,
    @SerializedName("trip_class") val tripClass: String,
    @SerializedName("adults") val adults: Int,
    @SerializedName("children") val children: Int,
    @SerializedName("infants") val infants: Int,
    @SerializedName("segments") val segments: List<Segment>,
    @SerializedName("ticket") val ticket: Ticket
) {

    /**
     * Origin, destination and date are kept as the text the API sent. Nothing in this class parses
     * or checks them.
     */
    data class Segment(
        @SerializedName("origin") val origin: String,
        @SerializedName("destination") val destination: String,
        @SerializedName("date") val date: String
    )

    /**
     * The agency (gate) that sold the ticket, and its price in [currency].
     */
    data class Ticket(
        @SerializedName("gate_id") val gateId: String,
        @SerializedName("gate_label") val gateLabel: String,
        @SerializedName("price") val price: Long,
        @SerializedName("currency") val currency: String
    )
}
