/*
 * Decides access from the profile's login flag, reads the Firebase push id, and builds the ticket
 * requests from the search's first segment and optional second segment. Each request runs through
 * SubscriptionTasksRepository.run as a tracked background task. Only a successful server answer
 * writes or removes the local row and sends the analytics event. Whether a ticket counts as
 * followed is read from the local database alone, by its sign.
 */
package ru.cyvatix.repositories.subscriptions

import com.google.gson.JsonObject
import io.reactivex.Completable
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBModel
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.subscriptions.SubscriptionTask
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler

/**
 * The user's price subscriptions: who may have them, this install's push id and settings on the
 * subscriptions server, and the followed tickets.
 */
class CommonSubscriptionsRepository(
    private val profileStorage: ProfileStorage,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val subscriptionsService: SubscriptionsService,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val subscriptionTasksRepository: SubscriptionTasksRepository
) {

    /**
     * Subscriptions are kept for signed-in users only.
     */
    fun haveAccessToSubscriptions(): Boolean = profileStorage.isLoggedIn

    /**
     * The push id the subscriptions are sent to; empty while Firebase has none.
     */
    fun pushId(): String = firebaseInstanceId.token().orEmpty()

    /**
     * Sends only the push_id field; like every result here, the Completable does nothing until it
     * is subscribed.
     */
    fun updateSubscriptionSettings(pushId: String): Completable =
        subscriptionsService.updateSettings(JsonObject().apply { addProperty("push_id", pushId) })

    fun isTicketSubscribed(sign: String): Boolean = subscriptionsDBHandler.findTicket(sign) != null

    /**
     * Follows the ticket of the search at its price, or stops following it when it is followed
     * already.
     */
    fun toggleTicket(sign: String, price: Int, searchParams: SearchParams, source: String): Completable {
        // A stored ticket with this sign turns the call into an unsubscribe, and price and
        // searchParams go unused.
        subscriptionsDBHandler.findTicket(sign)?.let { return unsubscribeTicket(it, source) }
        // first throws on an empty segments list; a one-way search has no second segment, so back
        // and return_date are null.
        val there = searchParams.segments.first()
        val back = searchParams.segments.getOrNull(1)
        val params = JsonObject().apply {
            addProperty("push_id", pushId())
            addProperty("sign", sign)
            addProperty("origin", there.origin)
            addProperty("destination", there.destination)
            addProperty("depart_date", there.date)
            addProperty("return_date", back?.date)
            addProperty("price", price)
        }
        val task = SubscriptionTask(SubscriptionTask.Type.TICKET, SubscriptionTask.Action.SUBSCRIBE, sign)
        return subscriptionTasksRepository.run(task, subscriptionsService.subscribeTicket(params).doOnSuccess { answer ->
            subscriptionsDBHandler.saveTicket(TicketSubscriptionDBModel().apply {
                // The answer must carry an id, because removeTicket and unsubscribeTicket later
                // use it; without it the call throws, the stream errors and no row is saved.
                id = answer.get("id").asString
                this.sign = sign
                origin = there.origin
                destination = there.destination
                departDate = there.date
                returnDate = back?.date
                this.price = price
            })
            // Counted only after a successful subscribe, never for a failed request.
            subscriptionsStatistics.subscribed(SubscriptionTask.Type.TICKET, source)
        }.ignoreElement())
    }

    /**
     * The server call uses the stored id, and the local row is removed only when the server
     * completes, so a failed request leaves the ticket followed.
     */
    fun unsubscribeTicket(ticket: TicketSubscriptionDBModel, source: String): Completable {
        val task = SubscriptionTask(SubscriptionTask.Type.TICKET, SubscriptionTask.Action.UNSUBSCRIBE, ticket.sign)
        return subscriptionTasksRepository.run(task, subscriptionsService.unsubscribeTicket(ticket.id).doOnComplete {
            subscriptionsDBHandler.removeTicket(ticket.id)
            subscriptionsStatistics.unsubscribed(SubscriptionTask.Type.TICKET, source)
        })
    }
}
