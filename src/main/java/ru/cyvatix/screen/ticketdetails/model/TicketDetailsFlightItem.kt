package ru.cyvatix.screen.ticketdetails.model

import ru.cyvatix.core.search.`object`.Flight

/**
 * A flight row: the airline and flight number, departure and arrival, and the baggage on it;
 * the positions are its segment's in the ticket and its own in the segment.
 */
class TicketDetailsFlightItem(
    val flight: Flight,
    val airlineName: String,
    val departure: String,
    val arrival: String,
    val baggage: String?,
    val segmentPosition: Int,
    val flightPosition: Int
)
