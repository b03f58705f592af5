package ru.cyvatix.screen.sapsan_ticket.model

/**
 * One train of the direction: the proposal's sign, its times, duration in minutes and price.
 */
data class SapsanVariantItem(
    val sign: String,
    val departureTime: String,
    val arrivalTime: String,
    val duration: Int,
    val price: Long,
    val passengersCount: Int,
    val selected: Boolean
)
