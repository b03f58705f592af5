/*
 * Payload-free event class; listeners can distinguish it only by its type.
 */
package ru.cyvatix.otto_events.information

class SupportClickedEvent
