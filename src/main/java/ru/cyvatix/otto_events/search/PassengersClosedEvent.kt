/*
 * Field-less event class; only its type conveys information to receivers.
 */
package ru.cyvatix.otto_events.search

class PassengersClosedEvent
