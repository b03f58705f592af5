/*
 * Drives the offers screen by showing loading on attach, then rebuilding a flat list of room
 * headers, offers and footers each time the interactor emits a new room model. It also resets the
 * scroll position when the filtered offers change. User actions from the view are dispatched to
 * room expansion, photo galleries, filters, outdated-offer alerts or booking. The set of expanded
 * room ids is the only state that outlives an emission. setUpOffers reads the stored model, which
 * only the room model stream assigns, and all subscriptions end when the view detaches.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.core.R
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FeatureScope
class OffersPresenter @Inject constructor(
    private val router: HotelScreenRouter,
    private val analytics: HotelAnalytics,
    private val analyticsInteractor: HotelAnalyticsInteractor,
    private val offersInteractor: OffersInteractor,
    private val hotelComponent: HotelComponent,
    private val stringProvider: StringProvider,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<OffersView>() {

    /**
     * Keyed by room type id, or by gate name hash for agency groups, so a room keeps its expansion
     * across new model emissions.
     */
    private val expandedRoomIds: MutableSet<Int> = mutableSetOf()
    /**
     * Assigned in the room stream's onNext just before setUpOffers runs, so every rebuild uses the
     * latest emission.
     */
    private lateinit var offersViewModel: OffersViewModel

    override fun attachView(view: OffersView) {
        super.attachView(view)

        view.showLoading()

        offersInteractor.getRoomModelStream()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { offersViewModel = it; setUpOffers() },
                onError = Timber::w
            )
        // skip(1) keeps the first emission from resetting scroll. debounce then merges changes
        // arriving within 100 ms into a single reset.
        offersInteractor.getFilteredOffersStream()
            .skip(1)
            .debounce(100, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { view.resetScrollState() },
                onError = Timber::w
            )

        view.screenActions
            .subscribeUntilDetach(::handleViewActions, Timber::w)
    }

    private fun setUpOffers() {
        val model = offersViewModel
        view?.bindTo(
            model.rooms.toItems(),
            model.groupByPrice,
            model.isFiltersInInitialState
        )
    }

    /**
     * Room and agency entries each expand to a header, their offers and a footer, while price and
     * tough-filter entries each add exactly one row.
     */
    private fun List<RoomViewModel>.toItems(): List<ListItem> {
        val items = mutableListOf<ListItem>()
        for (item in this) {
            when (item) {
                is RoomViewModel.RoomModel -> {
                    items.add(ListItem.RoomHeaderListItem.fromRoomModel(item))
                    // Every room without a type shares key -1, so those rooms expand and collapse
                    // together.
                    items.addAll(prepareRoom(item.roomType?.id ?: -1, item.offers))
                }
                is RoomViewModel.AgencyModel -> {
                    items.add(ListItem.RoomHeaderListItem.fromAgencyModel(item))
                    items.addAll(prepareRoom(item.gateName.hashCode(), item.offers))
                }
                is RoomViewModel.PriceModel -> items.add(ListItem.OfferListItem(item.offer))
                is RoomViewModel.ToughFilters -> items.add(ListItem.ToughFiltersListItem)
            }
        }
        return items.removeLastDivider()
    }

    /**
     * Only a trailing footer that has a divider is replaced, by a copy with hasDivider false. Any
     * other last item, or an empty list, is returned unchanged.
     */
    private fun MutableList<ListItem>.removeLastDivider(): MutableList<ListItem> {
        val footer = lastOrNull() as? ListItem.RoomFooterListItem
        if (footer?.hasDivider == true) {
            removeAt(size - 1)
            add(ListItem.RoomFooterListItem(footer.roomTypeId, footer.text, false))
        }
        return this
    }

    // Collapsed rooms show only the first offers plus a "show more" footer; expanded ones show all with a "hide" footer
    private fun prepareRoom(roomId: Int, offers: List<OfferModel>): List<ListItem> {
        // Example: 5 offers, collapsed, gives 2 offer rows plus a show-more footer for 3.
        // Expanded, it gives all 5 rows plus a hide footer. With 2 or fewer offers, the room
        // always takes this branch with null footer text. Footers get a divider only when the list
        // is not grouped by price.
        return if (roomId !in expandedRoomIds || offers.size <= ALWAYS_EXPANDED_OFFERS_COUNT) {
            // Drops the id when a room shrinks to two or fewer offers, so it starts collapsed if
            // it grows again.
            expandedRoomIds.remove(roomId)
            offers.take(ALWAYS_EXPANDED_OFFERS_COUNT)
                .map { ListItem.OfferListItem(it) }
                .plus(ListItem.RoomFooterListItem(
                    roomTypeId = roomId,
                    text = if (offers.size <= ALWAYS_EXPANDED_OFFERS_COUNT) null
                        else stringProvider.getString(
                            R.string.hl_show_more,
                            offers.size - ALWAYS_EXPANDED_OFFERS_COUNT
                        ),
                    hasDivider = !offersViewModel.groupByPrice
                ))
        } else {
            offers.map { ListItem.OfferListItem(it) }.plus(
                ListItem.RoomFooterListItem(
                    roomTypeId = roomId,
                    text = stringProvider.getString(R.string.hl_hide),
                    hasDivider = !offersViewModel.groupByPrice
                )
            )
        }
    }

    private fun handleViewActions(action: OffersUiAction) {
        when (action) {
            is OffersUiAction.OnToggleExpandClick -> handleRoomExpand(action.roomTypeId)
            is OffersUiAction.OnShowRoomPhotos -> router.openRoomPhotoGallery(action.roomType, action.photos)
            is OffersUiAction.OnBook -> confirmBooking(action.offerId)
            is OffersUiAction.OnOutdatedOfferClicked -> {
                // The outdated-offer details are filled before the event is sent and the alert is
                // shown.
                analyticsInteractor.fillOutdateOfferData(
                    action.roomId, action.gateId, action.searchTimeStamp, action.expirationTimeout, true
                )
                analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
                router.showOfferOutdatedAlert()
            }
            is OffersUiAction.OnResetFiltersClick -> offersInteractor.resetFilters()
            is OffersUiAction.OnFiltersClick -> {
                // A new filters subcomponent is built from the offers component on every click.
                val component = hotelComponent.offersComponent()
                    .offersFiltersComponentBuilder()
                    .build()
                router.showOffersFilters(component)
            }
        }
    }

    /**
     * Re-renders from the stored model without waiting for a new emission, so it depends on a room
     * model having arrived already.
     */
    private fun handleRoomExpand(roomId: Int) {
        if (expandedRoomIds.contains(roomId)) {
            expandedRoomIds.remove(roomId)
        } else {
            expandedRoomIds.add(roomId)
        }
        setUpOffers()
    }

    private fun confirmBooking(offerId: Int) {
        // The offer is fetched only after the browser analytics data succeeds. Both run on the io
        // scheduler and navigation happens on the UI thread. Errors are only logged.
        analyticsInteractor.fillBrowserData(BrowserSource.RATES, offerId)
            .flatMap {
                offersInteractor.getOfferById(offerId)
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                { proposal ->
                    router.confirmBooking(BookingConfirmInitialData(proposal, BrowserSource.RATES))
                },
                Timber::w
            )
    }

    companion object {
        /**
         * Offers shown per collapsed room; any beyond this count is announced in the show-more
         * footer.
         */
        const val ALWAYS_EXPANDED_OFFERS_COUNT = 2
    }
}
