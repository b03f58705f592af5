package ru.cyvatix.screen.sapsan_ticket.model

/**
 * The rows of the Sapsan screen (the shown train, then its variants) and the shown train's price
 * for all passengers.
 */
data class SapsanViewModel(
    val items: List<Any>,
    val price: Long,
    val passengersCount: Int
)
