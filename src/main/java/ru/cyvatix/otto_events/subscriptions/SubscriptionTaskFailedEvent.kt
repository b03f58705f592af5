/*
 * Event extending BaseSubscriptionEvent with an extra throwable field alongside the inherited
 * subscriptionTask.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

class SubscriptionTaskFailedEvent(subscriptionTask: SubscriptionTask, val throwable: Throwable) :
    BaseSubscriptionEvent(subscriptionTask)
