package ru.cyvatix.repositories.subscriptions

/**
 * The price subscriptions of searched directions. The results builder takes it; subscribing
 * comes with the price subscriptions, and the side menu hides the subscribe button until then.
 */
class DirectionSubscriptionsRepository
