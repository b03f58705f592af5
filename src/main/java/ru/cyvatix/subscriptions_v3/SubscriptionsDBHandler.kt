/*
 * Reads and writes the two subscription tables through CyvatixDbManager. Directions and tickets
 * each have a list, a lookup, a save and a delete by id. The lookups load the whole table and scan
 * it, so their cost grows with the number of subscriptions.
 */
package ru.cyvatix.subscriptions_v3

import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBModel

/**
 * The subscribed directions and tickets kept on the device.
 */
class SubscriptionsDBHandler(private val dbManager: CyvatixDbManager) {

    fun directions(): List<DirectionSubscriptionDBModel> = dbManager.subscriptionsDirectionsDataModel.all

    /**
     * The subscription of the search's direction: the same places, dates, passengers and class.
     */
    fun findDirection(searchParams: SearchParams): DirectionSubscriptionDBModel? {
        // Throws if the search has no segments.
        val there = searchParams.segments.first()
        // A one-way search has no second segment, so it matches only rows whose returnDate is
        // null.
        val back = searchParams.segments.getOrNull(1)
        val passengers = searchParams.passengers
        // All eight fields must match. When several rows match, the first one in the table's order
        // is returned.
        return directions().firstOrNull {
            it.origin == there.origin && it.destination == there.destination && it.departDate == there.date &&
                it.returnDate == back?.date && it.adults == passengers.adults && it.children == passengers.children &&
                it.infants == passengers.infants && it.tripClass == searchParams.tripClass
        }
    }

    fun saveDirection(direction: DirectionSubscriptionDBModel) {
        dbManager.subscriptionsDirectionsDataModel.createOrUpdateAll(listOf(direction))
    }

    fun removeDirection(id: String) {
        dbManager.subscriptionsDirectionsDataModel.deleteById(id)
    }

    fun tickets(): List<TicketSubscriptionDBModel> = dbManager.subscriptionsTicketDataModel.all

    /**
     * Matches on the sign alone and returns null when no row has it.
     */
    fun findTicket(sign: String): TicketSubscriptionDBModel? = tickets().firstOrNull { it.sign == sign }

    fun saveTicket(ticket: TicketSubscriptionDBModel) {
        dbManager.subscriptionsTicketDataModel.createOrUpdateAll(listOf(ticket))
    }

    fun removeTicket(id: String) {
        dbManager.subscriptionsTicketDataModel.deleteById(id)
    }
}
