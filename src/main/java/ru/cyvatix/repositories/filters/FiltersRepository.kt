/*
 * createFilters must run for each new result set before the other methods do anything: it builds
 * the filter group, restores a saved snapshot keyed by direction, records that key and pushes the
 * group to the relay. filterProposals applies the current group, saveFilters stores its snapshot
 * under the recorded key, and resetFilters clears it and deletes that row. Database and snapshot
 * errors are logged and never reach callers.
 */
package ru.cyvatix.repositories.filters

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import timber.log.Timber

/**
 * Holds the filters of the current search results. The filters a user applies are kept in the
 * filters table per direction and restored for the next search of the same direction.
 */
@Singleton
class FiltersRepository @Inject constructor(
    private val dbManager: CyvatixDbManager
) {

    /**
     * SimpleSearchTicketFilters or OpenJawTicketFilters; null until the first results come.
     */
    var ticketFilters: SerializableFilterGroup<Any, Filter<out Any>>? = null
        /**
         * Set only by createFilters, together with searchData and the direction key.
         */
        private set

    /**
     * The search results that the filters were built from.
     */
    var searchData: SearchData? = null
        private set

    /**
     * Key of the direction the current filters belong to. It is null until createFilters runs, and
     * while null saveFilters and resetFilters skip the database.
     */
    private var directionKey: String? = null

    /**
     * BehaviorRelay replays the latest group to new subscribers, so observeFilters subscribed
     * after createFilters still gets it; the relay itself never errors or completes.
     */
    private val ticketFiltersStream: BehaviorRelay<SerializableFilterGroup<Any, Filter<out Any>>> =
        BehaviorRelay.create()

    /**
     * Emits when new filters are created and whenever a filter changes.
     */
    fun observeFilters(): Observable<Unit> =
        ticketFiltersStream
            .switchMap { it.observe() }
            .map { Unit }

    /**
     * Builds the filters from the search results and restores the ones saved for the same
     * direction; returns whether saved filters were restored.
     */
    fun createFilters(searchData: SearchData, searchParams: SearchParams): Boolean {
        // Open-jaw filters receive the segment count, for example 3 for a three-segment trip;
        // every other search type uses the simple filters.
        val filters = if (searchParams.type == SearchParams.TYPE_OPEN_JAW) {
            OpenJawTicketFilters.create(searchData, searchParams.segments.size)
        } else {
            SimpleSearchTicketFilters.create(searchData)
        }
        val key = directionKey(searchParams)
        // Restoring before publishing means subscribers get the group with its saved values
        // already applied, never the blank state.
        val restored = restoreFilters(filters, key)

        // The fields change only once the group is built, so an exception while building it leaves
        // the previous filters, key and results in place.
        directionKey = key
        this.searchData = searchData
        ticketFilters = filters
        // observeFilters switches to this group and stops relaying changes of the previous one.
        ticketFiltersStream.accept(filters)
        return restored
    }

    /**
     * The proposals that pass the filters, with their offers narrowed by the filters and their
     * best price with filters recalculated.
     */
    fun filterProposals(proposals: List<Proposal>): List<Proposal> {
        // Read once into a local so the whole list is checked against one group even if
        // createFilters replaces it meanwhile, and so Kotlin can smart-cast it.
        val filters = ticketFilters
        return proposals.filter { proposal ->
            // Starts again from all the offers, so filters turned off give them back.
            proposal.setFilteredNativePrices(proposal.terms)
            // With no filters yet every proposal passes, and its prices are still recalculated.
            val passed = filters == null || filters.match(proposal)
            // Rejected proposals are dropped from the result, so only the kept ones need a fresh
            // minimum price.
            if (passed) proposal.recalculateMinPrice()
            passed
        }
    }

    /**
     * Saves the filters as they are for the current direction; called when filters are applied.
     */
    fun saveFilters() {
        val filters = ticketFilters ?: return
        // No recorded direction means createFilters has not run, so there is nothing to save.
        val key = directionKey ?: return
        try {
            // Entries with null values are left out, so only filters holding a value are stored;
            // the cast only changes the map's declared value type.
            @Suppress("UNCHECKED_CAST")
            dbManager.filtersDatabaseModel.saveFilters(key, filters.takeSnapshot().filterValues { it != null } as Map<String, Any>)
        } catch (e: Exception) {
            // A failed save is only logged; the filters stay applied in memory.
            Timber.e(e)
        }
    }

    /**
     * Resets every filter and forgets the filters saved for the current direction.
     */
    fun resetFilters() {
        // The in-memory reset happens even with no recorded direction; only the deletion needs the
        // key.
        ticketFilters?.reset()
        val key = directionKey ?: return
        try {
            // Deleting the saved row keeps the next search of this direction from bringing back
            // the old values.
            dbManager.filtersDatabaseModel.deleteFilters(key)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun restoreFilters(filters: SerializableFilterGroup<Any, Filter<out Any>>, key: String): Boolean {
        return try {
            // No saved row gives null here, and so the result is false.
            val snapshot = dbManager.filtersDatabaseModel.getSavedFilters(key)?.getDeserializedData()
            // A snapshot is applied only when the new group reports it can take it; otherwise the
            // freshly built filters stay untouched.
            if (snapshot != null && filters.canBeRestoredFromSnapshot(snapshot)) {
                filters.restoreStateFromSnapshot(snapshot)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any read or restore error counts as nothing restored, so the results still appear
            // with fresh filters.
            Timber.e(e)
            false
        }
    }

    /**
     * The search type and the origin and destination of every segment, e.g. "0:MOWLED,LEDMOW";
     * dates and passengers are left out.
     */
    private fun directionKey(searchParams: SearchParams): String =
        searchParams.type.toString() + ":" + searchParams.segments.joinToString(",") { it.origin + it.destination }
}
