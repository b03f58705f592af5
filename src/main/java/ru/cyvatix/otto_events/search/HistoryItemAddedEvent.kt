/*
 * Event class without fields, distinguished from other events solely by type.
 */
package ru.cyvatix.otto_events.search

class HistoryItemAddedEvent
