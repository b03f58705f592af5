/*
 * Event that only passes its SubscriptionTask up to BaseSubscriptionEvent, adding no fields.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskSucceedEvent(subscriptionTask: SubscriptionTask) :
    BaseSubscriptionEvent(subscriptionTask)
