/*
 * Turns one search's data into the results screen's model. Proposals pass through the filters
 * repository, are sorted by the current sorting type and each is mapped to a ticket row with its
 * formatted price, airline name and one line per segment. The title is built from the search
 * params' segments through city names. The interactor calls build on every filter or sorting
 * change and title alone when a search finds nothing.
 */
package ru.cyvatix.screen.results.viewmodel

import javax.inject.Inject
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.directflights.DirectFlightsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchMetricsRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.smartcards.SmartCardsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.search.CityNameProvider
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil

/**
 * Builds the results screen's model from the found tickets: those that pass the filters, in the
 * chosen order, each with its price, main airline and segments. Calls the places database, so it
 * runs off the main thread.
 */
class ResultsViewModelBuilder @Inject constructor(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val searchDataRepository: SearchDataRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val smartCardsRepository: SmartCardsRepository,
    private val directFlightsRepository: DirectFlightsRepository,
    private val filtersRepository: FiltersRepository,
    private val advertisementHolder: AdvertisementHolder,
    private val advertTicketRepository: AdvertTicketRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val priceCalendarLoader: PriceCalendarLoader,
    private val searchInfo: SearchInfo,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val placesRepository: PlacesRepository,
    private val cityNameProvider: CityNameProvider,
    private val searchMetricsRepository: SearchMetricsRepository,
    private val segmentViewModelBuilder: SegmentViewModelBuilder,
    private val appBuildInfo: AppBuildInfo
) {

    /**
     * Counts come from two lists: with 120 proposals of which the filters let 30 through,
     * foundCount is 120 and filteredCount is 30.
     */
    fun build(searchData: SearchData): ResultsViewModel {
        val found = searchData.proposals
        val filtered = filtersRepository.filterProposals(found)
            .sortedWith(searchDataRepository.sortingType.comparator)
        return ResultsViewModel(
            title = title(),
            tickets = filtered.map { ticket(it, searchData) },
            foundCount = found.size,
            filteredCount = filtered.size,
            filtersEnabled = filtersRepository.ticketFilters?.isEnabled == true
        )
    }

    /**
     * Two segments from A to B and from B to A give "A – B, B – A", where A and B are the names
     * the city provider returns.
     */
    fun title(): String =
        searchParamsRepository.searchParams.segments.joinToString(TITLE_SEPARATOR) {
            cityNameProvider.cityName(it.origin) + DIRECTION_SEPARATOR + cityNameProvider.cityName(it.destination)
        }

    /**
     * Airline shows the carrier's name from the search's airlines; without a matching entry it
     * falls back to the carrier code itself, or empty when the code is null.
     */
    private fun ticket(proposal: Proposal, searchData: SearchData): TicketViewModel =
        TicketViewModel(
            sign = proposal.sign,
            price = PriceUtil.formatPriceWithCurrency(proposal.totalPriceWithFilters, 1),
            airline = searchData.airlines[proposal.validatingCarrier]?.name ?: proposal.validatingCarrier.orEmpty(),
            segments = proposal.segments.map(segmentViewModelBuilder::build)
        )

    private companion object {
        // Separates the segments of the title.
        const val TITLE_SEPARATOR = ", "
        // Separates origin from destination within one segment.
        const val DIRECTION_SEPARATOR = " – "
    }
}
