/*
 * Shared holder of the last started search's params and finish time, written by
 * SearchDataRepository and read by others.
 */
package ru.cyvatix.repositories.searching

import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.params.SearchParams

/**
 * The params of the current (last started) search, and when its results came.
 */
@Singleton
class SearchParamsRepository @Inject constructor() {

    /**
     * Set when a search starts; read before that, it throws.
     */
    lateinit var searchParams: SearchParams

    /**
     * When the last search finished (System.currentTimeMillis()), 0 before any.
     */
    var searchTimeOfLastSearch: Long = 0

    /**
     * Reads searchParams, so it also throws before the first search starts.
     */
    val passengersCount: Int
        get() = searchParams.passengers.passengersCount
}
