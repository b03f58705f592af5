/*
 * Payload-free event class that carries meaning only through its type.
 */
package ru.cyvatix.otto_events.profile

class UnauthorizedEvent
