package ru.cyvatix.otto_events.search

/**
 * A form passed its checks and started the search.
 */
class SearchStartedSuccessfullyEvent
