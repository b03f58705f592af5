/*
 * Builds the view model for a train ticket screen from the current search results, keeping only
 * proposals whose validating carrier equals the carrier code from remote config. The filtered list
 * is computed once and cached in sapsanProposals, so every later load on the same instance reuses
 * it. composeViewModel turns that list plus the chosen hash into a header flight item followed by
 * one variant item per proposal. The remaining methods pass through to the proposal storage, the
 * search manager and the sharing info.
 */
package ru.cyvatix.screen.sapsan_ticket

import io.reactivex.Single

import javax.inject.Inject

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.parsing.BaggageParser
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.sapsan_ticket.model.SapsanVariantItem
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel
import ru.cyvatix.screen.ticketdetails.buildSapsanFlightItem
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.search.SearchManager

class SapsanTrainInteractor @Inject constructor(
        private val searchDataRepository: SearchDataRepository,
        private val searchParamsRepository: SearchParamsRepository,
        private val remoteConfigRepository: AsRemoteConfigRepository,
        private val searchManager: SearchManager,
        private val proposalTicketStorage: ProposalTicketStorage
) {

    private var sapsanProposals: List<Proposal>? = null

    /**
     * The work runs only on subscription: the callable fills the cache, returns it, and map
     * composes the model on the same thread.
     */
    fun loadSapsanViewModel(ticketHash: String): Single<SapsanViewModel> = Single.fromCallable<List<Proposal>> {
        loadSapsanViewModelSync()
        sapsanProposals
    }.map { composeViewModel(it, ticketHash) }

    fun setProposalId(proposalId: String) = proposalTicketStorage.setProposalId(proposalId)

    fun restartSearch() {
        searchManager.prepareAndStartSearch(searchParamsRepository.searchParams, SearchSource.SEARCH_FORM)
    }

    fun getSharingInfo(): TicketSharingInteractor.TicketSharingInfo {
        val proposal = proposalTicketStorage.getProposal()
        val searchParams = searchParamsRepository.searchParams
        val searchTimeOfLastSearch = searchParamsRepository.searchTimeOfLastSearch
        val searchData = searchDataRepository.searchData
        val airlines = searchData?.airlines ?: emptyMap()
        // When no search data is present, sharing gets an empty airline map.
        return TicketSharingInteractor.TicketSharingInfo(proposal, searchParams, searchTimeOfLastSearch, airlines)
    }

    fun loadSapsanViewModelSync() {
        // The filter runs once; later changes to the filtered proposals are not seen by this
        // instance.
        if (sapsanProposals == null) {
            sapsanProposals = searchDataRepository.filteredProposals.filter {
                it.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()
            }
        }
    }

    /**
     * Example: proposals signed A, B and C with hash B give four items, the flight item for B,
     * then variants A, B and C, where only B is marked selected. With no matching sign or no
     * search data the list stays empty.
     */
    fun composeViewModel(sapsanProposals: List<Proposal>, ticketHash: String): SapsanViewModel {
        val items = mutableListOf<Any>()
        val targetProposal = sapsanProposals.firstOrNull { it.sign == ticketHash }
        val searchData = searchDataRepository.searchData
        if (targetProposal != null && searchData != null) {
            // Assumes each proposal has at least one flight; first() throws on an empty list.
            val targetFlight = targetProposal.allFlights.first()
            val baggageInfo = baggageInfo(targetProposal)
            val airlines = searchData.airlines
            val airports = searchData.airports
            items.add(buildSapsanFlightItem(targetFlight, baggageInfo, airlines, airports, 0, 0))
            items.addAll(
                    sapsanProposals.map {
                        val flight = it.allFlights.first()
                        SapsanVariantItem(
                                it.sign,
                                flight.departureTime,
                                flight.arrivalTime,
                                flight.duration,
                                it.bestPrice,
                                searchParamsRepository.passengersCount,
                                it.sign == ticketHash
                        )
                    }
            )
        }
        // The price falls back to 0L when no proposal matches the hash.
        return SapsanViewModel(items, targetProposal?.bestPrice ?: 0L, searchParamsRepository.passengersCount)
    }

    /**
     * Gives null when search data is absent, when it has no airline rules, or when they have no
     * entry for the proposal's carrier.
     */
    fun baggageInfo(proposal: Proposal): BaggageInfo? {
        return searchDataRepository.searchData?.run {
            val info = airlineRules?.get(proposal.validatingCarrier) ?: return@run null
            BaggageParser.parseBaggageData(info.handbags, info.baggage, info.isRelative)
        }
    }
}
