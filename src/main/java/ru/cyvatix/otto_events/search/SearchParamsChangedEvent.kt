package ru.cyvatix.otto_events.search

/**
 * The stored search params changed; the forms reload them.
 */
class SearchParamsChangedEvent
