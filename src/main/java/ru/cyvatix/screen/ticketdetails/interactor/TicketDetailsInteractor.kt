/*
 * Serves the ticket details screen from the proposal held in ProposalTicketStorage. setProposalId
 * picks the proposal, and the ticket calls read it again each time, so setProposalId has to come
 * first. loadViewModel turns the proposal into rows: the flights first, then one agencies block
 * built with the agencies composer from the search data's airlines, airports and gates.
 * sortedTerms gives both that block and bestTerms the same cheapest-first order. Subscriptions go
 * through CommonSubscriptionsRepository keyed by the proposal's sign, and the chosen terms are
 * written back into the storage.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.Badge
import ru.cyvatix.screen.ticketdetails.buildFlightItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsAgenciesItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsViewModel

/**
 * The opened ticket: its flights and the gates that sell it (the offers left by the results'
 * filters), cheapest first; the terms chosen for the purchase.
 */
class TicketDetailsInteractor @Inject constructor(
    private val proposalTicketStorage: ProposalTicketStorage,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val agenciesViewModelComposer: AgenciesViewModelComposer,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository
) {

    /**
     * Read from the current search params on every access; nothing is stored here.
     */
    val tripClass: String
        get() = searchParamsRepository.searchParams.tripClass

    fun setProposalId(proposalId: String) = proposalTicketStorage.setProposalId(proposalId)

    fun haveAccessToSubscriptions(): Boolean = commonSubscriptionsRepository.haveAccessToSubscriptions()

    /**
     * Uses the proposal's sign, the same key toggleTicketSubscription sends.
     */
    fun isTicketSubscribed(): Boolean = commonSubscriptionsRepository.isTicketSubscribed(proposalTicketStorage.getProposal().sign)

    /**
     * Follows the ticket's price from its cheapest offer, or stops following it.
     */
    fun toggleTicketSubscription(): Completable = proposalTicketStorage.getProposal().let { proposal ->
        commonSubscriptionsRepository.toggleTicket(proposal.sign, proposal.bestPrice.toInt(), searchParamsRepository.searchParams, SUBSCRIPTION_SOURCE)
    }

    /**
     * The model is composed when the Single is subscribed, not when this is called. The scheduler
     * is left to the caller, and an exception from the storage or the composer arrives as the
     * Single's error.
     */
    fun loadViewModel(onlyWithBaggage: Boolean): Single<TicketDetailsViewModel> =
        Single.fromCallable { composeViewModel(onlyWithBaggage) }

    /**
     * The gate key and terms key of the cheapest terms of the ticket.
     */
    fun bestTerms(): Pair<String, String> = sortedTerms(proposalTicketStorage.getProposal()).first().let { (gateKey, terms) ->
        gateKey to terms.entries.first().key
    }

    fun selectTerms(gateKey: String, termsKey: String) = proposalTicketStorage.selectTerms(gateKey, termsKey)

    /**
     * Empty when there is no search data or the gate is not in it.
     */
    fun agencyName(gateKey: String): String = searchDataRepository.searchData?.getGateById(gateKey)?.label.orEmpty()

    /**
     * Whether the gate sells through the in-app (assisted) booking: its instant booking badge.
     */
    fun isAssisted(gateKey: String): Boolean =
        Badge.INSTANT_BOOKING in agenciesViewModelComposer.getBadges(searchDataRepository.searchData?.getGateById(gateKey))

    private fun composeViewModel(onlyWithBaggage: Boolean): TicketDetailsViewModel {
        // Read once, so the flight rows and the gates below describe the same proposal.
        val proposal = proposalTicketStorage.getProposal()
        val searchData = searchDataRepository.searchData
        // Without search data the airline and airport maps are empty, and buildFlightItem gets the
        // empty maps.
        val airlines = searchData?.airlines.orEmpty()
        val airports = searchData?.airports.orEmpty()
        // Baggage comes only from the best-price offer, indexed first by segment and then by
        // flight within the segment.
        val baggage = proposal.bestPriceOffer.baggageInfo?.proposalSegmentBaggageInfoList
        // Flattens the segments into one list of flight rows and keeps both positions. For
        // example, segments of 2 and 1 flights give rows (0,0), (0,1), (1,0). A missing baggage
        // list, or an index past its end, gives that row null baggage instead of an error.
        val flights = proposal.segments.flatMapIndexed { segmentPosition, segment ->
            segment.flights.mapIndexed { flightPosition, flight ->
                val baggageInfo = baggage?.getOrNull(segmentPosition)?.flightsBaggageInfo?.getOrNull(flightPosition)
                buildFlightItem(flight, baggageInfo, airlines, airports, segmentPosition, flightPosition)
            }
        }
        // Open-jaw searches are passed to the terms view models as complex.
        val complexSearch = searchParamsRepository.searchParams.type == SearchParams.TYPE_OPEN_JAW
        val passengersCount = searchParamsRepository.passengersCount
        // The index is the gate's rank in sortedTerms. For example, gate A with terms at 300 and
        // 200 and gate B at 250 come as A [200, 300] at index 0 and B [250] at index 1. A gate
        // with no terms left is dropped before ranking.
        val gates = sortedTerms(proposal).mapIndexed { index, (gateKey, terms) ->
            agenciesViewModelComposer.createGateViewModel(
                searchData?.getGateById(gateKey),
                index,
                agenciesViewModelComposer.createTermsViewModels(terms, gateKey, proposal, complexSearch, passengersCount)
            )
        }
        // The baggage filter only removes gates from what is shown. The switch item always comes
        // first and carries its current state.
        val shownGates = if (onlyWithBaggage) agenciesViewModelComposer.filterByBaggage(gates) else gates
        val agencies = listOf<AgencyListItem>(AgencyListItem.FilterOnlyWithBaggage(onlyWithBaggage)) + shownGates
        // Flight rows come before the single agencies block, and the price is the proposal's
        // totalPriceWithFilters.
        return TicketDetailsViewModel(flights + TicketDetailsAgenciesItem(agencies), proposal.totalPriceWithFilters, passengersCount)
    }

    /**
     * The gates' terms, each gate's cheapest first, the gates by their cheapest terms.
     */
    private fun sortedTerms(proposal: Proposal): List<Pair<String, LinkedHashMap<String, Terms>>> =
        proposal.filteredNativePrices.entries
            .map { (gateKey, terms) ->
                gateKey to LinkedHashMap(terms.entries.sortedBy { it.value.unifiedPrice }.associate { it.key to it.value })
            }
            .filter { (_, terms) -> terms.isNotEmpty() }
            .sortedBy { (_, terms) -> terms.values.first().unifiedPrice }

    private companion object {
        /**
         * Sent as the source of every ticket subscription toggled here.
         */
        const val SUBSCRIPTION_SOURCE = "ticket"
    }
}
