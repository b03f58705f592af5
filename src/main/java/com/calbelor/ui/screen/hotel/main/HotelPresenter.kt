/*
 * Drives the hotel screen while a view is attached. It binds every model from
 * HotelScreenInteractor on the UI scheduler and turns each screen action into an interactor call
 * or a router call. Subscriptions made here end on detach, but the interactor's composite
 * disposable is reset only by destroy, which HotelFragment calls when the screen is finally
 * destroyed.
 */
package com.calbelor.ui.screen.hotel.main

import com.calbelor.api.model.AuthState
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows the hotel screen's model and routes the segments' actions: retries, a suggested hotel,
 * the offers, the map, the gallery, sharing and the favourite toggle, which asks for sign-in first.
 */
@FeatureScope
class HotelPresenter @Inject constructor(
    private val hotelScreenInteractor: HotelScreenInteractor,
    private val router: HotelScreenRouter,
    private val switchFavoriteStateAuthProcessor: SwitchFavoriteStateAuthProcessor,
    private val profilePreferences: ProfilePreferences,
    private val hotelComponent: HotelComponent,
    private val rxSchedulers: RxSchedulers,
    private val sharingInteractor: SharingInteractor
) : BasePresenter<HotelView>() {

    override fun attachView(view: HotelView) {
        super.attachView(view)
        hotelScreenInteractor.hotelScreenModel
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
        // Actions are handled on the thread that emitted them, since there is no observeOn here;
        // the fragment's relay is fed from click listeners.
        view.screenActions
            .subscribeUntilDetach(::handleScreenAction, Timber::w)
    }

    private fun handleScreenAction(action: Any) {
        // Used as a statement with no else, so an action type not listed here is ignored.
        when (action) {
            is ErrorView.Actions.OnRetryClick -> hotelScreenInteractor.retryAfterError()
            is ReviewsView.Actions.OnRetryClick -> hotelScreenInteractor.retryReviewsSearch()
            is ReviewsView.Actions.OnAllReviewsClick -> router.openReviews(ReviewsInitialData.FromAllReviewsButton)
            is SuggestionsView.Actions.OnRetryAfterError -> hotelScreenInteractor.retrySuggestionsSearch()
            is HotelListItemViewAction.Clicked -> router.openHotel(
                HotelScreenInitialData(
                    hotelId = action.model.hotel.hotel.id,
                    source = HotelSource.Results.Suggestions,
                    isFiltered = action.model.isFiltered,
                    photoPosition = action.page
                )
            )
            is BestOfferView.Actions.OnShowOffersClick -> router.openOffers(hotelComponent)
            is BestOfferView.Actions.OnBookClick ->
                router.confirmBooking(BookingConfirmInitialData(action.offer, BrowserSource.RATES))
            is BestOfferView.Actions.OnUpsaleClick -> hotelScreenInteractor.switchUpsaleState(action.upsale)
            is HotelLocationView.Actions.OnMapClick -> router.openHotelMap(hotelComponent)
            is HotelLocationView.Actions.OnMorePoisClick -> router.openHotelMap(hotelComponent)
            is HotelView.Actions.OnFavoriteClick -> switchFavoriteState()
            is HotelView.Actions.OnPhotoClick -> router.openHotelPhotoGallery()
            is HotelView.Actions.OnShareClick -> share()
        }
    }

    private fun switchFavoriteState() {
        // The auth state is read at tap time; a signed-out user is sent to login with the
        // processor instead of toggling.
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            // Errors are only logged, and the toggle's subscription ends if the view detaches
            // first.
            hotelScreenInteractor.switchFavoriteState()
                .toObservable()
                .subscribeUntilDetach({}, Timber::w)
        } else {
            router.openLoginScreen(switchFavoriteStateAuthProcessor)
        }
    }

    private fun share() {
        // Each emitted sharing model opens the share screen on the UI thread, and every tap
        // subscribes anew.
        sharingInteractor.sharingViewModel()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(router::openSharing, Timber::w)
    }

    /**
     * HotelFragment calls this on a final destroy only, not on configuration changes.
     */
    fun destroy() {
        hotelScreenInteractor.resetCompositeDisposable()
    }
}
