/*
 * Turns the group's hotels into list item models and binds them again, in full, whenever the
 * favourites repository reports a size change. View actions go to the router or toggle favourites.
 * Both subscriptions end when the view detaches.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.search.map.ResultsMapRouter
import com.calbelor.ui.screen.search.switchFavoriteState
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.BuildInfo.AppType.CALBELOR
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Lists the group's hotels as the results list shows them, again when the favourites change; a hotel
 * opens the hotel, its favourite button toggles the favourite (a removal asks first), the close
 * button closes the group.
 */
class HotelGroupPresenter @Inject constructor(
    private val initialData: HotelGroupModel.InitialData,
    private val router: ResultsMapRouter,
    private val searchParams: SearchParams,
    private val favoritesRepository: FavoritesRepository,
    private val profilePreferences: ProfilePreferences,
    private val buildInfo: BuildInfo,
    private val rxSchedulers: RxSchedulers,
) : BasePresenter<HotelGroupContract.View>() {

    override fun attachView(view: HotelGroupContract.View) {
        super.attachView(view)
        // No list is bound until this stream emits; each emission rebuilds every item, reading
        // favourite state and preferences at that moment.
        favoritesRepository.observeSizeChanges()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ view.bindTo(HotelGroupModel.ViewModel(initialData.hotels.map { it.toItemModel() })) }, Timber::w)
        subscribeUntilDetach(view.observeViewActions(), ::handleViewAction, Timber::w)
    }

    private fun handleViewAction(action: ViewAction) {
        when (action) {
            is ViewAction.OnItemClicked -> router.openHotel(action.model.hotel)
            ViewAction.OnCloseButtonClicked -> router.closeHotelGroup()
            is ViewAction.OnLikeClicked ->
                if (action.model.isFavorite) view?.showDeleteFromFavoritesDialog(action.model)
                else action.model.switchFavoriteState().subscribeUntilDetach({}, Timber::w)
            is ViewAction.OnRemoveFromFavoritesConfirm -> action.model.switchFavoriteState().subscribeUntilDetach({}, Timber::w)
            is ViewAction.OnListScrolled, is ViewAction.OnInteractionHappened -> Unit
        }
    }

    /**
     * The user score is shown only for the CALBELOR app type.
     */
    private fun GodHotel.toItemModel(): HotelListItemViewModel =
        HotelListItemViewModel(
            godHotel = this,
            showUserScore = buildInfo.appType == CALBELOR,
            isFavorite = favoritesRepository.isFavorite(hotel.id),
            currency = profilePreferences.currency.get(),
            searchParams = searchParams,
            totalPricePerNight = profilePreferences.totalPricePerNight.get(),
            unitSystem = profilePreferences.unitSystem.get(),
        )
}
