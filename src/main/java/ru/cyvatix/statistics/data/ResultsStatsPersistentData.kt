/*
 * A mutable holder that stays false until something sets it.
 */
package ru.cyvatix.statistics.data

/**
 * Results statistics kept for later events: whether filters are applied to the results.
 */
class ResultsStatsPersistentData {

    var filtersApplied: Boolean = false
}
