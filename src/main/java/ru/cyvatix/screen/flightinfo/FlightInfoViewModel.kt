package ru.cyvatix.screen.flightinfo

/**
 * What is known of a flight: its airline and number, aircraft, where and when it departs and
 * arrives, how long it takes and the class travelled.
 */
class FlightInfoViewModel(
    val airlineName: String,
    val flightNumber: String,
    val aircraft: String?,
    val departureAirport: String,
    val departureTime: String,
    val arrivalAirport: String,
    val arrivalTime: String,
    val durationInMinutes: Int,
    val tripClass: String
)
