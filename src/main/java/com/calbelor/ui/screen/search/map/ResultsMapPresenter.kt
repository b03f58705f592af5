/*
 * Turns each search result into the map's view model and routes marker taps to the router.
 * attachView subscribes to Results from the search stream, maps them, and switches to the UI
 * scheduler before calling bindTo. It also listens to the view's actions. Both subscriptions end
 * when the view detaches, and errors are only logged.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows the current search's hotels on the map; a tapped hotel marker opens the hotels it stands
 * for as a group.
 */
@ScreenScope
class ResultsMapPresenter @Inject constructor(
    private val searchRepository: SearchRepository,
    private val favoritesRepository: FavoritesRepository,
    private val router: ResultsMapRouter,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider,
) : BasePresenter<ResultsMapView>() {

    override fun attachView(view: ResultsMapView) {
        super.attachView(view)
        // ofType drops every other search state, so the map keeps its last results until new ones
        // arrive.
        subscribeUntilDetach(
            searchRepository.searchStream
                .ofType(Search.Results::class.java)
                .map(::toViewModel)
                .observeOn(rxSchedulers.ui()),
            view::bindTo,
            Timber::w
        )
        subscribeUntilDetach(view.observeViewActions(), ::handleViewAction, Timber::w)
    }

    private fun handleViewAction(action: ViewAction) {
        when (action) {
            is ViewAction.OnMapItemsClicked -> onMapItemsClicked(action.items)
        }
    }

    /**
     * The hotels among the tapped marker's items open as a group; a marker without hotels opens
     * nothing.
     */
    fun onMapItemsClicked(items: List<MapItem>) {
        val hotels = items.filterIsInstance<MapItem.Hotel>()
        // Hotels keep the marker's order: a tap on a cluster of three passes all three to the
        // router.
        if (hotels.isNotEmpty()) {
            router.openHotelGroup(hotels.map { it.hotelData })
        }
    }

    private fun toViewModel(results: Search.Results): ViewModel {
        val hotels = results.hotels.map { hotel ->
            if (hotel.offers.isNotEmpty()) {
                // Favourite state is read once for each emitted result, so a change shows only
                // when the next results arrive.
                MapItem.Hotel.HotelWithPrice(hotel, favoritesRepository.isFavorite(hotel.hotel.id))
            } else {
                MapItem.Hotel.HotelWithoutPrice(hotel)
            }
        }
        // listOfNotNull gives an empty items list for a search without a point, and placeCamera
        // then falls back to the first hotel.
        return ViewModel(hotels, listOfNotNull(destinationPoint(results.initialData.searchParams.destinationData)))
    }

    /**
     * A search around a place or a point shows that point; a city or hotel search shows none.
     */
    private fun destinationPoint(destination: DestinationData): MapItem.DestinationPoint? =
        when (destination) {
            is DestinationData.Poi -> MapItem.DestinationPoint(destination.locationName, destination.location)
            is DestinationData.MapPoint ->
                MapItem.DestinationPoint(stringProvider.getString(R.string.hl_pin_on_map), destination.location)
            else -> null
        }
}
