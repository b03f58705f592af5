/*
 * Subclass of BaseSubscriptionEvent adding nothing beyond the task it forwards to the base.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskTicketUnsubscribingStartedEvent(subscriptionTask: SubscriptionTask) :
    BaseSubscriptionEvent(subscriptionTask)
