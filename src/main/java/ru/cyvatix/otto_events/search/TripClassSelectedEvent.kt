/*
 * Event class carrying the chosen trip class as a plain String.
 */
package ru.cyvatix.otto_events.search

class TripClassSelectedEvent(val tripClass: String)
