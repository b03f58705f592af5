/*
 * Sends one tracker event per successful subscribe or unsubscribe, with the task type and the
 * caller's source as parameters.
 */
package ru.cyvatix.repositories.subscriptions

import ru.cyvatix.core.statistics.StatisticsTracker
import ru.cyvatix.subscriptions.SubscriptionTask

/**
 * The price subscriptions' analytics events.
 */
class SubscriptionsStatistics(private val statisticsTracker: StatisticsTracker) {

    fun subscribed(type: SubscriptionTask.Type, source: String) {
        // The type goes out in lower case, so TICKET is sent as "ticket" and DIRECTION as
        // "direction".
        statisticsTracker.trackEvent(EVENT_SUBSCRIBED, mapOf(PARAM_TYPE to type.name.lowercase(), PARAM_SOURCE to source))
    }

    fun unsubscribed(type: SubscriptionTask.Type, source: String) {
        statisticsTracker.trackEvent(EVENT_UNSUBSCRIBED, mapOf(PARAM_TYPE to type.name.lowercase(), PARAM_SOURCE to source))
    }

    /**
     * These are the names the tracker receives, so changing one sends events under a different
     * name.
     */
    private companion object {
        const val EVENT_SUBSCRIBED = "subscription_added"
        const val EVENT_UNSUBSCRIBED = "subscription_removed"
        const val PARAM_TYPE = "type"
        const val PARAM_SOURCE = "source"
    }
}
