/*
 * Builds the ticket screen's row for one flight from the search's airline and airport maps. The
 * baggage text includes the hand luggage. The segment and flight positions pass through unchanged,
 * so a click on the row can name its segment.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsFlightItem

/**
 * The row of a flight of a ticket; an airline or airport the search doesn't know shows by its
 * code alone.
 */
fun buildFlightItem(
    flight: Flight,
    baggageInfo: BaggageInfo?,
    airlines: Map<String, AirlineData>,
    airports: Map<String, AirportData>,
    segmentPosition: Int,
    flightPosition: Int
): TicketDetailsFlightItem {
    // An unknown carrier falls back to its code. For carrier "XX" on flight 123 the name reads "XX
    // XX 123", with the code shown twice.
    val airline = airlines[flight.operatingCarrier]?.name ?: flight.operatingCarrier.orEmpty()
    return TicketDetailsFlightItem(
        flight = flight,
        airlineName = "$airline ${flight.operatingCarrier} ${flight.number}",
        departure = place(flight.departureTime, flight.departure, airports),
        arrival = place(flight.arrivalTime, flight.arrival, airports),
        baggage = BaggageInfoComposer.composeBaggageDescription(baggageInfo, true).baggageInfo,
        segmentPosition = segmentPosition,
        flightPosition = flightPosition
    )
}

/**
 * The row of a Sapsan train's only flight, the same as a flight's row of a ticket.
 */
fun buildSapsanFlightItem(
    flight: Flight,
    baggageInfo: BaggageInfo?,
    airlines: Map<String, AirlineData>,
    airports: Map<String, AirportData>,
    segmentPosition: Int,
    flightPosition: Int
): TicketDetailsFlightItem = buildFlightItem(flight, baggageInfo, airlines, airports, segmentPosition, flightPosition)

/**
 * Joins the non-null parts in the order time, code, city. For example, time "10:30", code "ABC"
 * and no known city give "10:30 ABC".
 */
private fun place(time: String?, iata: String, airports: Map<String, AirportData>): String {
    val city = airports[iata]?.city
    return listOfNotNull(time, iata, city).joinToString(" ")
}
