/*
 * Drives a hotel map screen. On attach, it streams map and POI-zone models from the interactor to
 * the view on the UI scheduler. It sends the view's user actions either to the router or to the
 * interactor, and it opens POI scores through the router. Item selection goes back into the
 * interactor, whose map model stream then updates the view, so the presenter keeps no selection
 * state itself. Location requests are resolved on each click and mapped to view calls by result
 * type.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.map.UserLocationInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class HotelMapPresenter @Inject constructor(
    private val router: HotelScreenRouter,
    private val buildInfo: BuildInfo,
    private val userLocationInteractor: UserLocationInteractor,
    private val hotelMapInteractor: HotelMapInteractor,
    private val rxSchedulers: RxSchedulers,
    private val component: HotelMapComponent,
) : BasePresenter<HotelMapView>() {

    override fun attachView(view: HotelMapView) {
        super.attachView(view)
        // doOnSubscribe starts map data observing only once this chain is subscribed. doFinally
        // resets the interactor when the stream completes, errors or is disposed.
        hotelMapInteractor.mapViewModel
            .doOnNext { Timber.tag("MapScreenModel").i(it.toString()) }
            .doOnSubscribe { hotelMapInteractor.startMapDataObserving() }
            .doFinally { hotelMapInteractor.reset() }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { model -> view.bindTo(model) },
                onError = Timber::w
            )
        hotelMapInteractor
            .poiZoneViewModel
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { model -> view.showPoiZone(model) },
                onError = Timber::w
            )
        // Events are not moved to another scheduler, so handlers run on whichever thread the view
        // emits on.
        view.getEventStream()
            .doOnNext { Timber.tag("MapScreenEvent").i(it.toString()) }
            .subscribeUntilDetach(onNext = { handleViewActions(it) })
        // Runs after the subscriptions above, on every attach.
        router.openPoiScores(component)
    }

    private fun handleViewActions(action: HotelMapView.Action) {
        when (action) {
            is HotelMapView.Action.OnNavigationClick -> router.showRouteToHotel(action)
            is HotelMapView.Action.OnMyLocationClick -> showUserLocation()
            is HotelMapView.Action.OnItemClick -> {
                hotelMapInteractor.onItemSelect(HotelMapView.SelectedItem.Item(action.item))
            }
            is HotelMapView.Action.OnUnselectItem -> {
                hotelMapInteractor.onItemSelect(HotelMapView.SelectedItem.None)
            }
            is HotelMapView.Action.OnPoiZoneClick -> router.openPoiZoneSelector(component)
        }
    }

    /**
     * Each My Location click subscribes a new location observation.
     */
    private fun showUserLocation() {
        userLocationInteractor
            .observeLocation()
            .subscribeUntilDetach(
                onNext = { result ->
                    when (result) {
                        is UserLocationInteractor.UserLocationResult.Success -> {
                            view?.showUserLocation(result.location)
                        }
                        is UserLocationInteractor.UserLocationResult.Failure.LocationUnavailable -> {
                            view?.showUserLocationUnavailable()
                        }
                        is UserLocationInteractor.UserLocationResult.Failure.LocationPermissionDenied -> {
                            // A denial that is not permanent shows nothing here.
                            if (result.permanentlyDenied) {
                                view?.showLocationPermissionDialog(buildInfo)
                            }
                        }
                    }
                },
                onError = Timber::w
            )
    }
}
