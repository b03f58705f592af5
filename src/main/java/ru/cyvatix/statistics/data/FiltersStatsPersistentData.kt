/*
 * A mutable holder that starts empty and keeps whichever list was assigned last.
 */
package ru.cyvatix.statistics.data

/**
 * Filters statistics kept for later events: the filters last applied.
 */
class FiltersStatsPersistentData {

    var appliedFilters: List<String> = emptyList()
}
