package ru.cyvatix.otto_events.search

/**
 * Starts the search of the open-jaw form as it stands.
 */
class StartOpenJawSearchEvent
