package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight

/**
 * The row of one train or flight of a ticket: its carrier and number, where and when it leaves and
 * arrives, its baggage, and its place in the ticket (segment and flight index).
 */
data class SapsanFlightItem(
    val carrierName: String,
    val number: String,
    val departureTime: String,
    val departureName: String,
    val arrivalTime: String,
    val arrivalName: String,
    val duration: Int,
    val baggageInfo: BaggageInfo?,
    val segmentIndex: Int,
    val flightIndex: Int
)

fun buildSapsanFlightItem(
    flight: Flight,
    baggageInfo: BaggageInfo?,
    airlines: Map<String, AirlineData>,
    airports: Map<String, AirportData>,
    segmentIndex: Int,
    flightIndex: Int
): SapsanFlightItem = SapsanFlightItem(
    carrierName = airlines[flight.operatingCarrier]?.name ?: flight.operatingCarrier.orEmpty(),
    number = flight.number.orEmpty(),
    departureTime = flight.departureTime.orEmpty(),
    departureName = airports[flight.departure]?.name ?: flight.departure.orEmpty(),
    arrivalTime = flight.arrivalTime.orEmpty(),
    arrivalName = airports[flight.arrival]?.name ?: flight.arrival.orEmpty(),
    duration = flight.duration ?: 0,
    baggageInfo = baggageInfo,
    segmentIndex = segmentIndex,
    flightIndex = flightIndex
)
