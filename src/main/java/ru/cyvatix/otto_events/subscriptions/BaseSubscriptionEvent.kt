/*
 * Abstract base giving every subclass a read-only subscriptionTask property set at construction.
 */
package ru.cyvatix.otto_events.subscriptions

import ru.cyvatix.subscriptions.SubscriptionTask

abstract class BaseSubscriptionEvent(val subscriptionTask: SubscriptionTask)
