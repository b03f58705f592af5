package ru.cyvatix.repositories.searching

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import ru.cyvatix.core.debug.SearchDebug
import ru.cyvatix.core.search.SearchDataValidator
import ru.cyvatix.core.search.SearchService
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.searching.SearchDataFlowable
import ru.cyvatix.core.search.searching.SearchIdDataFlowable
import ru.cyvatix.core.utils.sortTerms
import ru.cyvatix.di.NetworkModule

/**
 * Runs flight searches: starts one, polls its result packages on the io scheduler, validates each
 * and merges it into one current SearchData. A proposal that comes again (same sign) from another
 * package gets that package's gates added. Starting a search drops the one before.
 *
 * The state goes to [searchState], from the io thread: Started, Progress after each package with
 * proposals, then Finished, NoResults or Error.
 */
@Singleton
class SearchDataRepository @Inject constructor(
    @Named(NetworkModule.SEARCH_ID_SERVICE) private val searchIdService: SearchService,
    @Named(NetworkModule.SEARCH_DATA_SERVICE) private val searchDataService: SearchService,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchMetricsRepository: SearchMetricsRepository
) {

    sealed class SearchState {
        object Started : SearchState()
        data class Progress(val foundCount: Int) : SearchState()
        data class Finished(val foundCount: Int) : SearchState()
        object NoResults : SearchState()
        data class Error(val error: Throwable) : SearchState()
    }

    private val validator = SearchDataValidator()

    private val searchStateRelay = BehaviorRelay.create<SearchState>()

    private var disposable: Disposable? = null

    /**
     * The merged results of the current search so far; null before its first package.
     */
    @Volatile
    var searchData: SearchData? = null
        private set

    /**
     * The proposals of the current search, as merged so far.
     */
    val proposals: List<Proposal>
        get() = searchData?.proposals.orEmpty()

    /**
     * The proposals that pass the filters; all proposals until someone filters them.
     */
    @Volatile
    var filteredProposals: List<Proposal> = emptyList()

    /**
     * The last state is repeated to a new subscriber.
     */
    val searchState: Observable<SearchState>
        get() = searchStateRelay

    fun startSearch(searchParams: SearchParams) {
        disposable?.dispose()
        searchParamsRepository.searchParams = searchParams
        searchData = null
        filteredProposals = emptyList()
        searchMetricsRepository.setBaggageInfoCoverage(null)
        SearchDebug.getInstance().clearDebugStats()
        searchStateRelay.accept(SearchState.Started)
        disposable = Flowable.create(SearchIdDataFlowable(searchIdService, searchParams), BackpressureStrategy.BUFFER)
            .flatMap { Flowable.create(SearchDataFlowable(searchDataService, it.searchId), BackpressureStrategy.BUFFER) }
            .subscribeOn(Schedulers.io())
            .subscribe(::onPackage, ::onError, ::onFinished)
    }

    private fun onPackage(data: SearchData) {
        validator.validateAndFixSearchData(data)
        SearchDebug.getInstance().addDebugStats(data)
        val merged = merge(searchData, data)
        searchData = merged
        filteredProposals = merged.proposals.toList()
        if (merged.proposals.isNotEmpty()) {
            searchStateRelay.accept(SearchState.Progress(merged.proposals.size))
        }
    }

    private fun onError(error: Throwable) {
        searchStateRelay.accept(SearchState.Error(error))
    }

    private fun onFinished() {
        searchParamsRepository.searchTimeOfLastSearch = System.currentTimeMillis()
        val found = proposals
        if (found.isEmpty()) {
            searchStateRelay.accept(SearchState.NoResults)
            return
        }
        val terms = found.flatMap { proposal -> proposal.terms.values.flatMap { it.values } }
        val known = terms.count { it.baggageInfo?.baggageInfo?.bagsType.let { type -> type != null && type != BaggageInfo.Type.NO_BAGGAGE_INFO } }
        searchMetricsRepository.setBaggageInfoCoverage(known.toDouble() / terms.size)
        searchStateRelay.accept(SearchState.Finished(found.size))
    }

    private fun merge(current: SearchData?, data: SearchData): SearchData {
        if (current == null) return data
        current.airlines.putAll(data.airlines)
        current.airports.putAll(data.airports)
        current.gatesInfo.putAll(data.gatesInfo)
        data.airlineRules?.let { rules ->
            current.airlineRules = (current.airlineRules ?: HashMap()).apply { putAll(rules) }
        }
        if (current.segments == null) current.segments = data.segments
        if (current.searchId == null) current.searchId = data.searchId
        val proposals = current.proposals.associateByTo(LinkedHashMap()) { it.sign }
        for (proposal in data.proposals) {
            val known = proposals[proposal.sign]
            if (known == null) {
                proposals[proposal.sign] = proposal
                continue
            }
            known.terms.putAll(proposal.terms)
            known.sortTerms(current.gatesInfo)
            known.setFilteredNativePrices(known.terms)
            val bestPrice = minOf(known.bestPrice, proposal.bestPrice)
            known.bestPrice = bestPrice
            known.totalPriceWithFilters = bestPrice
        }
        current.proposals = proposals.values.toMutableList()
        current.minPrice = minOf(current.minPrice, data.minPrice)
        return current
    }
}
