package ru.cyvatix.screen.ticketdetails.model

/**
 * The ticket screen: its rows (flights, then the agencies) and its best price for all
 * passengers.
 */
class TicketDetailsViewModel(
    val items: List<Any>,
    val price: Long,
    val passengersCount: Int
)
