/*
 * On attach, subscribes to the storage's hotels for the bound city's id, turns each emission into
 * a ViewModel with the hotels sorted by name, and binds it on the ui scheduler. View actions are
 * routed to the external navigator. Both subscriptions last until the view detaches, and their
 * errors are only logged.
 */
package com.calbelor.feature.favorites.city

import com.calbelor.api.model.City
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.feature.favorites.city.CityFavoritesView.HotelItem
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewAction
import com.calbelor.feature.favorites.city.CityFavoritesView.ViewModel
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * The favourite hotels of the bound city, by name; a hotel opens its screen.
 */
internal class CityFavoritesPresenter @Inject constructor(
    private val city: City,
    private val favoritesStorage: FavoritesStorage,
    private val externalNavigator: FavoritesFeatureExternalNavigator,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<CityFavoritesView>() {

    override fun attachView(view: CityFavoritesView) {
        super.attachView(view)
        // Each pair is destructured and only its first part is used. sortedBy is stable, so hotels
        // with equal names keep the storage's order.
        favoritesStorage.observeHotels(city.id)
            .map { favorites ->
                ViewModel(
                    city.name,
                    favorites.map { (favorite, _) -> HotelItem(favorite.hotelData.hotel.id, favorite.hotelData.hotel.name) }
                        .sortedBy { it.name }
                )
            }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.viewActionsObservable()
            .subscribeUntilDetach(this::handleViewAction, Timber::w)
    }

    /**
     * The when is an expression over the sealed ViewAction, so adding an action type fails to
     * compile until it is handled here.
     */
    private fun handleViewAction(viewAction: ViewAction) = when (viewAction) {
        is ViewAction.HotelClicked -> externalNavigator.openHotel(viewAction.hotelId)
    }
}
