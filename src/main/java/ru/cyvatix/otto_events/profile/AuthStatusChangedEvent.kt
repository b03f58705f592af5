package ru.cyvatix.otto_events.profile

import ru.cyvatix.repositories.auth.AuthStatus

/**
 * Posted after a sign-in or sign-out, with the AuthStatus it led to.
 */
class AuthStatusChangedEvent(@AuthStatus val status: Int)
