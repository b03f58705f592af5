/*
 * Maps an airport record to a place type string. A place flagged as both a bus and a railway
 * station reads "bus_station", because that check comes first.
 */
package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.core.search.`object`.AirportData

/**
 * The kind of place, as the place types of the places API name it.
 */
fun AirportData.placeType(): String = when {
    isBusStation -> "bus_station"
    isRailwayStation -> "railway_station"
    else -> "airport"
}
