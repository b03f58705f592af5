/*
 * Turns the shared search's progress into the four states the results screen shows. The
 * repository's search state is switched to a fixed state or, once the search finishes, to a stream
 * that rebuilds the model on every filter or sorting change. Starting that stream is also when the
 * filters are created from the new search data and the search is counted. The presenter subscribes
 * to observeResults and calls the other methods from user actions. Sorting and proposals are read
 * live from the shared search repository, so this class holds no state of its own.
 */
package ru.cyvatix.screen.results

import io.reactivex.Observable
import javax.inject.Inject
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchDataRepository.SearchState
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.screen.results.viewmodel.ResultsViewModel
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder
import ru.cyvatix.search.SearchManager
import ru.cyvatix.sort.SortingType

/**
 * Follows the search of this results screen. When it ends with tickets, the filters are built
 * from them once a search (not again when the screen comes back) and the search counts as a
 * successful one; from then on the model is rebuilt whenever a filter or the order changes.
 */
class ResultsInteractor @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val filtersRepository: FiltersRepository,
    private val viewModelBuilder: ResultsViewModelBuilder,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val searchManager: SearchManager
) {

    /**
     * Each search event maps to exactly one of these; only Results carries a built model, and
     * Searching carries the running count, 0 when the search has just started.
     */
    sealed class ResultsState {
        data class Searching(val foundCount: Int) : ResultsState()
        data class Results(val viewModel: ResultsViewModel) : ResultsState()
        data class Empty(val title: String) : ResultsState()
        object Error : ResultsState()
    }

    /**
     * Read from the repository on every access, so it always reflects the latest order the user
     * picked.
     */
    val sortingType: SortingType
        get() = searchDataRepository.sortingType

    fun observeSortingType(): Observable<SortingType> = searchDataRepository.observeSortingType()

    /**
     * Builds on the calling scheduler, so it is subscribed to off the main thread.
     */
    fun observeResults(): Observable<ResultsState> =
        searchDataRepository.searchState.switchMap { state ->
            when (state) {
                is SearchState.Started -> Observable.just(ResultsState.Searching(0))
                is SearchState.Progress -> Observable.just(ResultsState.Searching(state.foundCount))
                is SearchState.Finished -> observeViewModel()
                is SearchState.NoResults -> Observable.just(ResultsState.Empty(viewModelBuilder.title()))
                is SearchState.Error -> Observable.just(ResultsState.Error)
            }
        }

    fun resetFilters() = filtersRepository.resetFilters()

    /**
     * Starts the search of these results again, as the form would.
     */
    fun searchAgain() = searchManager.prepareAndStartSearch(searchParamsRepository.searchParams, SearchSource.SEARCH_FORM)

    fun ticketOpened() {
        statsPrefsRepository.ticketViewsCount++
    }

    /**
     * Whether the proposal is a Sapsan train, sold by the Sapsan carrier.
     */
    fun isSapsanTicket(sign: String): Boolean =
        searchDataRepository.proposals.firstOrNull { it.sign == sign }?.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()

    /**
     * Throws IllegalStateException if a Finished state arrives while the repository holds no
     * search data.
     */
    private fun observeViewModel(): Observable<ResultsState> {
        val searchData = checkNotNull(searchDataRepository.searchData)
        // Compared by reference, not equality: the filters are rebuilt and the count raised only
        // for a new search data object, so resubscribing to the same finished search changes
        // neither.
        if (filtersRepository.searchData !== searchData) {
            filtersRepository.createFilters(searchData, searchParamsRepository.searchParams)
            statsPrefsRepository.searchesCount++
        }
        // Both streams are reduced to a bare trigger so they can be merged; every emission of
        // either rebuilds the whole model from the same search data. Because observeResults uses
        // switchMap, a new search state disposes this stream.
        return Observable.merge(filtersRepository.observeFilters(), observeSortingType().map { Unit })
            .map { ResultsState.Results(viewModelBuilder.build(searchData)) }
    }
}
