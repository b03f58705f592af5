/*
 * Field-less event class; unlike its package siblings it does not extend BaseSubscriptionEvent.
 */
package ru.cyvatix.otto_events.subscriptions

class LoginButtonClickedEvent
