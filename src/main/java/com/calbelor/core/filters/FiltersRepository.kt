/*
 * Holds the current filters and sort, streams of price data and of filtered, sorted hotels, and
 * access to a previous search's filter snapshot.
 */
package com.calbelor.core.filters

import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay

interface FiltersRepository {

    val filters: Filters?

    val sort: Sort?

    val priceFilterDataStream: BehaviorRelay<List<Double>>

    /**
     * A BehaviorRelay replays its latest list to each new subscriber.
     */
    val filteredAndSortedHotelsStream: BehaviorRelay<List<GodHotel>>

    fun canFiltersBeRestoredFromPreviousSearchSnapshot(): Boolean

    fun restoreFiltersFromPreviousSearchSnapshot()

    fun hasPreviousSearchFiltersSnapshot(): Boolean

    fun removePreviousSearchFiltersSnapshot()
}
