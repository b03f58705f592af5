/*
 * Builds the server request from the search's first segment, its optional second segment, the
 * passengers and the trip class, and attaches the push id from CommonSubscriptionsRepository.
 * Subscribing and unsubscribing run as SubscriptionTasksRepository tasks under a text key made
 * from origin, destination and dates. buttonState reads that key to show progress, and reads the
 * local database to show whether the direction is followed. Local rows change only after the
 * server succeeds.
 */
package ru.cyvatix.repositories.subscriptions

import android.app.Application
import com.google.gson.JsonObject
import io.reactivex.Completable
import ru.cyvatix.BusProvider
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.SubscriptionTask
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler

/**
 * The price subscriptions of searched directions: a simple search's direction is followed on the
 * subscriptions server for this install's push id and kept on the device.
 */
class DirectionSubscriptionsRepository(
    searchDataRepository: SearchDataRepository,
    private val subscriptionsService: SubscriptionsService,
    deviceDataProvider: DeviceDataProvider,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val database: SubscriptionsDBHandler,
    app: Application,
    eventBus: BusProvider
) {

    /**
     * Open-jaw searches can't be followed.
     */
    fun buttonState(searchParams: SearchParams): SubscribeButtonState = when {
        // The branches are checked in order: an open-jaw search stays hidden even while a task
        // runs, and a running task shows progress even when a row is stored, so both subscribing
        // and unsubscribing show as in progress.
        searchParams.type == SearchParams.TYPE_OPEN_JAW -> SubscribeButtonState.HIDDEN
        subscriptionTasksRepository.isRunning(key(searchParams)) -> SubscribeButtonState.PROGRESS
        database.findDirection(searchParams) != null -> SubscribeButtonState.SUBSCRIBED
        else -> SubscribeButtonState.UNSUBSCRIBED
    }

    /**
     * Subscribes to the search's direction, or unsubscribes when it is followed already.
     */
    fun toggle(searchParams: SearchParams, source: String): Completable {
        // Looked up by the search's parameters; a match turns the toggle into an unsubscribe.
        val subscribed = database.findDirection(searchParams)
        if (subscribed != null) {
            return unsubscribe(subscribed, source)
        }
        // Keyed by key(searchParams), the same string buttonState passes to isRunning.
        val task = SubscriptionTask(SubscriptionTask.Type.DIRECTION, SubscriptionTask.Action.SUBSCRIBE, key(searchParams))
        val there = searchParams.segments.first()
        val back = searchParams.segments.getOrNull(1)
        val passengers = searchParams.passengers
        val params = JsonObject().apply {
            addProperty("push_id", commonSubscriptionsRepository.pushId())
            addProperty("origin", there.origin)
            addProperty("destination", there.destination)
            addProperty("depart_date", there.date)
            addProperty("return_date", back?.date)
            addProperty("adults", passengers.adults)
            addProperty("children", passengers.children)
            addProperty("infants", passengers.infants)
            addProperty("trip_class", searchParams.tripClass)
        }
        // On success the server's id and price are stored together with the search's own values; a
        // failed request leaves no row.
        return subscriptionTasksRepository.run(task, subscriptionsService.subscribeDirection(params).doOnSuccess { answer ->
            database.saveDirection(DirectionSubscriptionDBModel().apply {
                id = answer.get("id").asString
                origin = there.origin
                destination = there.destination
                departDate = there.date
                returnDate = back?.date
                adults = passengers.adults
                children = passengers.children
                infants = passengers.infants
                tripClass = searchParams.tripClass
                // A missing price field or a JSON null gives a null price; a number such as 4500
                // is read as that Int.
                price = answer.get("price")?.takeUnless { it.isJsonNull }?.asInt
            })
            subscriptionsStatistics.subscribed(SubscriptionTask.Type.DIRECTION, source)
        }.ignoreElement())
    }

    fun unsubscribe(direction: DirectionSubscriptionDBModel, source: String): Completable {
        // For the search the row was saved from, key(direction) gives the same string as
        // key(searchParams), so buttonState sees this unsubscribe running.
        val task = SubscriptionTask(SubscriptionTask.Type.DIRECTION, SubscriptionTask.Action.UNSUBSCRIBE, key(direction))
        return subscriptionTasksRepository.run(task, subscriptionsService.unsubscribeDirection(direction.id).doOnComplete {
            database.removeDirection(direction.id)
            subscriptionsStatistics.unsubscribed(SubscriptionTask.Type.DIRECTION, source)
        })
    }

    /**
     * Joins origin, destination, depart date and return date with dashes; a missing return date
     * prints as "null", so origin A, destination B and date d give "A-B-d-null".
     */
    private fun key(searchParams: SearchParams): String =
        listOf(searchParams.segments.first().origin, searchParams.segments.first().destination,
            searchParams.segments.first().date, searchParams.segments.getOrNull(1)?.date).joinToString("-")

    private fun key(direction: DirectionSubscriptionDBModel): String =
        listOf(direction.origin, direction.destination, direction.departDate, direction.returnDate).joinToString("-")
}
