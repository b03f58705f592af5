/*
 * Holds the current search's filters and sort and publishes hotels and prices through two relays.
 * Each value of the search stream goes to onSearch. A new initialData object starts a fresh
 * FiltersImpl and SortImpl, and a Results value initialises the filters, publishes the prices and
 * emits the hotels. Filter and sort changes reach the emit method through one subscription, which
 * is replaced for every search. Filters are saved to preferences when a search that reached
 * results is replaced, and the public snapshot methods read, apply or remove what was saved.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import timber.log.Timber

/**
 * Follows the searches: each search gets its own filters and sort, set up from its results. The
 * results, filtered and sorted, are emitted on every results and on every change of a filter or
 * of the sort. When a search replaces one that had results and filters set, those filters are kept
 * as the previous search's snapshot.
 */
internal class FiltersRepositoryImpl(
    searchRepository: SearchRepository,
    private val filtersPreferences: FiltersPreferences,
    private val profilePreferences: ProfilePreferences,
    private val developerPreferences: DeveloperPreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository
) : FiltersRepository {

    /**
     * Null until the first search value arrives, so the snapshot methods return false or do
     * nothing before then.
     */
    override var filters: Filters? = null
        private set

    private var sortImpl: SortImpl? = null

    override val sort: Sort?
        get() = sortImpl

    /**
     * Carries every offer price of every hotel, taken before filtering, and replays the latest
     * list to new subscribers.
     */
    override val priceFilterDataStream: BehaviorRelay<List<Double>> = BehaviorRelay.create()

    override val filteredAndSortedHotelsStream: BehaviorRelay<List<GodHotel>> = BehaviorRelay.create()

    private var initialData: SearchInitialData? = null
    private var results: Search.Results? = null
    /**
     * Starts out already disposed, so the first new search can dispose it with no null check.
     */
    private var changesDisposable: Disposable = Disposables.disposed()

    init {
        searchRepository.searchStream
            .subscribe(::onSearch, Timber::w)
    }

    /**
     * Both this method and the emit method lock on this object, so a new results value and a
     * filter change cannot interleave.
     */
    @Synchronized
    private fun onSearch(search: Search) {
        // The check is on identity: an initialData object equal in content but not the same object
        // still starts a new search. Because initialData starts null, the first value always
        // starts one, so filters is set below.
        if (search.initialData !== initialData) {
            startNewSearch(search.initialData)
        }
        if (search is Search.Results) {
            results = search
            checkNotNull(filters).init(search)
            // For example, hotels with offers [100.0, 120.0] and [90.0] publish [100.0, 120.0,
            // 90.0].
            priceFilterDataStream.accept(search.hotels.flatMap { hotel -> hotel.offers.map { it.price } })
            emitFilteredAndSortedHotels()
        }
    }

    private fun startNewSearch(initialData: SearchInitialData) {
        // A search that is replaced before it had results leaves the stored snapshot untouched.
        val previousFilters = filters
        if (previousFilters != null && results != null) {
            saveSnapshot(previousFilters)
        }
        // Disposing before the swap keeps changes to the old filters from emitting against the new
        // search.
        changesDisposable.dispose()
        this.initialData = initialData
        // Clearing the results makes the emit method return early until this search's results
        // arrive.
        results = null
        val filters = FiltersImpl(profilePreferences, developerPreferences, remoteConfigRepository)
        val sort = SortImpl()
        this.filters = filters
        this.sortImpl = sort
        // Only changes count: each stream's current value is skipped.
        changesDisposable = Observable.merge(filters.observe().skip(1), sort.observeSortType().skip(1))
            .subscribe({ emitFilteredAndSortedHotels() }, Timber::w)
    }

    @Synchronized
    private fun emitFilteredAndSortedHotels() {
        val results = results ?: return
        val filters = filters ?: return
        val sort = sortImpl ?: return
        filteredAndSortedHotelsStream.accept(
            results.hotels.applyFilters(filters.items).sortedWith(sort.comparator())
        )
    }

    private fun saveSnapshot(filters: Filters) {
        // Null entries of the snapshot are dropped, which makes the cast to non-null values hold.
        @Suppress("UNCHECKED_CAST")
        val snapshot = filters.takeSnapshot().filterValues { it != null } as Map<String, Any>
        // A search without filters set keeps the snapshot of the last filters that were set.
        if (snapshot.isNotEmpty()) filtersPreferences.filtersSnapshot.set(snapshot)
    }

    override fun canFiltersBeRestoredFromPreviousSearchSnapshot(): Boolean {
        val filters = filters ?: return false
        return filters.canBeRestoredFromSnapshot(filtersPreferences.filtersSnapshot.get())
    }

    override fun restoreFiltersFromPreviousSearchSnapshot() {
        filters?.restoreStateFromSnapshot(filtersPreferences.filtersSnapshot.get())
    }

    /**
     * An empty stored map means there is no snapshot, since saveSnapshot never stores an empty
     * one.
     */
    override fun hasPreviousSearchFiltersSnapshot(): Boolean = filtersPreferences.filtersSnapshot.get().isNotEmpty()

    override fun removePreviousSearchFiltersSnapshot() {
        filtersPreferences.filtersSnapshot.remove()
    }
}
