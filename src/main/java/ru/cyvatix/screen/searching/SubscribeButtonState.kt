/*
 * The states the search screen's subscribe button is drawn in.
 */
package ru.cyvatix.screen.searching

/**
 * The direction subscribe button: hidden, on, off, or waiting for the subscription request.
 */
enum class SubscribeButtonState {
    HIDDEN,
    SUBSCRIBED,
    UNSUBSCRIBED,
    PROGRESS
}
