/*
 * The type and action are fixed when the task is made, and the two enums allow four combinations.
 */
package ru.cyvatix.subscriptions

/**
 * One subscribing or unsubscribing of a direction or a ticket; [key] tells the direction or the
 * ticket apart.
 */
class SubscriptionTask(val type: Type, val action: Action, val key: String) {

    enum class Type { DIRECTION, TICKET }

    enum class Action { SUBSCRIBE, UNSUBSCRIBE }
}
