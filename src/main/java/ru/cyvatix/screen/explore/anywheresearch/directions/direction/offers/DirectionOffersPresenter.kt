/*
 * Holds the route of the direction being shown and turns a tapped trip into a round-trip search.
 * setOffers must run first: it stores the origin and destination that onOfferClicked later reads,
 * both for the analytics event and for the two segments, and it forwards the list to the attached
 * view. A click logs the event, starts the search through the search manager, and then pushes the
 * results screen.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.search.SearchManager

/**
 * A direction's cheapest trips; a trip starts the search of its dates for one adult in economy,
 * in the app's currency, and opens the results.
 */
class DirectionOffersPresenter(
    private val appPreferences: AppPreferences,
    private val appRouter: AppRouter,
    private val exploreStatistics: ExploreStatistics,
    private val searchManager: SearchManager
) : BasePresenter<DirectionOffersMvpView>() {

    /**
     * Both codes stay empty strings until setOffers stores them.
     */
    private var origin = ""
    private var destination = ""

    fun setOffers(origin: String, destination: String, offers: List<BestPriceItem>) {
        this.origin = origin
        this.destination = destination
        // When no view is attached, the list is not shown, but the codes are still kept for later
        // clicks.
        view?.showOffers(offers)
    }

    fun onOfferClicked(offer: BestPriceItem) {
        exploreStatistics.offerClicked(origin, destination, offer.price)
        // The second segment swaps the codes and uses the trip's return date, so the search runs
        // origin to destination and back.
        val searchParams = SearchParams.Builder()
            .addSegment(segment(origin, destination, offer.departDate))
            .addSegment(segment(destination, origin, offer.returnDate))
            .passengers(Passengers(1, 0, 0))
            .tripClass(ECONOMY)
            .currency(appPreferences.currency.get())
            .source(SearchSource.SEARCH_FORM.searchParamsSource)
            .build()
        searchManager.prepareAndStartSearch(searchParams, SearchSource.SEARCH_FORM)
        appRouter.openScreen(ResultsFragment())
    }

    private fun segment(origin: String, destination: String, date: String) = Segment().apply {
        this.origin = origin
        this.destination = destination
        this.date = date
    }

    private companion object {
        const val ECONOMY = "Y"
    }
}
