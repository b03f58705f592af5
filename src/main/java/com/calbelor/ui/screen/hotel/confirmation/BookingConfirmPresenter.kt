/*
 * Drives the booking-confirmation screen. On attach it loads the interactor's view model on the io
 * scheduler, binds it on the ui scheduler, and then routes each user action that the view emits.
 * Confirming checks for loaded search results, an offer that is still current and a live network
 * before it builds booking data for the router from the first search results and filtered hotel
 * data. A map tap reads the first hotel data to open the full map, while photo, currency and retry
 * actions go straight to the router or view. All subscriptions end when the view detaches.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.app.Application

import com.calbelor.analytics.Connectivity
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView.Action
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.isOutdated
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import timber.log.Timber

class BookingConfirmPresenter @Inject constructor(
    private val initialData: BookingConfirmInitialData,
    private val application: Application,
    private val hotelOffersRepository: HotelOffersRepository,
    private val interactor: BookingConfirmInteractor,
    private val priceFormatter: PriceFormatter,
    private val router: HotelScreenRouter,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository
) : BasePresenter<BookingConfirmView>() {

    override fun attachView(view: BookingConfirmView) {
        super.attachView(view)
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        // Actions are handled on whatever thread the view emits them on, because no scheduler is
        // applied here.
        view.viewActions.subscribeUntilDetach(::handleViewAction)
    }

    private fun handleViewAction(viewAction: BookingConfirmView.Action) {
        when (viewAction) {
            is Action.OnConfirm -> handleConfirmAction()
            is Action.OnMapClick -> hotelOffersRepository.hotelDataWithFilteredOffers
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach({ showHotelMap(it.hotel) }, Timber::w)
            is Action.OnShowPhotos -> {
                // An empty photo list falls back to the hotel-wide gallery instead of a room
                // gallery.
                if (viewAction.roomPhotos.isEmpty()) {
                    router.openHotelPhotoGallery()
                } else {
                    router.openRoomPhotoGallery(viewAction.roomType, viewAction.roomPhotos)
                }
            }
            is Action.OnCurrencyChangeClick -> getView()?.showChangeCurrencyDialog()
            is Action.OnRetrySearchClick -> returnToSearchForm()
        }
    }

    private fun handleConfirmAction() {
        val offer = initialData.offer
        // Confirm is ignored unless the search stream currently holds Search.Results, so
        // confirm is only valid once results have loaded.
        val searchInfo = (searchRepository.searchStream.value as? Search.Results)?.searchInfo ?: return
        // An outdated offer is checked before connectivity, so the alert shows even when offline;
        // its callback sends the user back to the search form.
        if (offer.isOutdated(searchInfo)) {
            router.showOfferOutdatedAlert({ returnToSearchForm() })
        } else if (!Connectivity.isNetworkAvailable(application)) {
            getView()?.showNetworkError()
        } else {
            // combineLatest waits until both streams have emitted, and firstOrError then takes
            // only that first pair, so one confirm opens the booking at most once; if a stream
            // completes empty, the error goes to Timber.
            Observables.combineLatest(
                searchRepository.searchStream.ofType(Search.Results::class.java),
                hotelOffersRepository.hotelDataWithFilteredOffers
            )
                .firstOrError()
                .subscribeUntilDetach({ (results, hotelData) ->
                    router.bookHotel(initialData.offer.toBrowserData(results, hotelData))
                }, Timber::w)
        }
    }

    private fun showHotelMap(hotel: Hotel) {
        router.showFullMap(
            keepHistory = false,
            selectedItem = HotelMapView.SelectedItem.Item(
                HotelMapView.MapItem.CurrentHotel(
                    hotel.name,
                    hotel.coordinates,
                    data = hotel
                )
            )
        )
    }

    /**
     * The hotel's own name is shown when the proposal's hotelWebsite option is set; otherwise the
     * gate's name is shown.
     */
    private fun Proposal.toBrowserData(
        results: Search.Results,
        hotelData: GodHotel
    ) = BrowserData.Offer(
        hotelName = if (options.hotelWebsite) hotelData.hotel.name else gate.name,
        gateId = gate.id,
        proposalId = roomId,
        price = priceFormatter.format(
            DisplayPriceConverter(
                false,
                results.initialData.searchParams.calendarData.nightsCount
            ).displayPrice(initialData.offer.price),
            results.initialData.searchParams.additionalData.currency,
            roundUp = true
        ),
        nightCount = results.initialData.searchParams.calendarData.nightsCount,
        resultsTimeStamp = results.searchInfo.searchTimestamp,
        resultsTtl = results.searchInfo.resultsTtlByGate[gate.id] ?: results.searchInfo.resultsTtl,
        source = initialData.source
    )

    /**
     * The current screen is closed first, then the search form opens; both retry and the
     * outdated-offer alert use this path.
     */
    private fun returnToSearchForm() {
        router.returnBack()
        router.returnToSearchForm()
    }
}
