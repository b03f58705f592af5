/*
 * Subscribes on attach to the view's taps and to its query text, both ended by
 * subscribeUntilDetach. Each settled query goes either to defaultContent, which joins the stored
 * history with nearby cities, or to autocomplete, which calls the API and maps its reply through
 * toViewModel. The resulting model is bound to the view with the progress indicator hidden. Taps
 * go through processViewAction, which either opens the map-point picker or hands a destination to
 * choose.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.api.model.Poi
import com.calbelor.core.R
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerView.ViewAction
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * With no query, shows the destination history and the cities nearest to the device; with one,
 * the hotel API's autocomplete. A chosen destination goes into the form and the history.
 */
class DestinationPickerPresenter @Inject constructor(
    appAnalyticsInteractor: AppAnalyticsInteractor,
    private val buildInfo: BuildInfo,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val api: CalbelorApi,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val rxSchedulers: RxSchedulers,
    private val dataInteractor: SearchFormDataInteractor,
    private val router: SearchFormRouter,
    private val strings: StringProvider
) : BasePresenter<DestinationPickerView>() {

    override fun attachView(view: DestinationPickerView) {
        super.attachView(view)

        view.actionObservable().subscribeUntilDetach(::processViewAction, Timber::w)

        // The text is trimmed, debounce lets a value through only after 300 ms with no newer one,
        // and distinctUntilChanged drops repeats, so typing r, ro, rom quickly or adding a
        // trailing space leads to at most one lookup. switchMap drops a pending lookup when a
        // newer query arrives, so an old reply never overwrites a newer one, and the second
        // observeOn returns io results to the ui scheduler before binding.
        view.queryObservable()
            .map { it.trim() }
            .debounce(300, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .distinctUntilChanged()
            .observeOn(rxSchedulers.ui())
            .doOnNext { view.showLoading(true) }
            .switchMap { query -> if (query.isEmpty()) defaultContent() else autocomplete(query) }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = { model ->
                    view.showLoading(false)
                    view.bindTo(model)
                },
                onError = Timber::w
            )
    }

    private fun processViewAction(action: ViewAction) {
        when (action) {
            is ViewAction.MapPointClicked -> router.openMapPointPicker()
            is ViewAction.UserLocationClicked -> choose(
                DestinationData.MapPoint(DestinationType.USER_LOCATION, action.coordinates)
            )
            is ViewAction.DestinationClicked -> choose(action.data)
        }
    }

    /**
     * The form data is updated before navigating back. The history write runs on the io scheduler
     * without being awaited, and its failure is only logged.
     */
    private fun choose(data: DestinationData) {
        dataInteractor.updateData(data)
        destinationHistoryStorage.addItem(data)
            .subscribeOn(rxSchedulers.io())
            .subscribe({}, Timber::w)
        router.returnToSearchForm()
    }

    /**
     * A missing and a failed nearby lookup both become an empty list. combineLatest emits once
     * both sources have emitted and again on each history change, and Empty is shown only when
     * both lists are empty.
     */
    private fun defaultContent(): Observable<DestinationPickerViewModel> {
        val nearest = nearestLocationsProvider.loadNearestLocations()
            .toSingle(emptyList())
            .onErrorReturnItem(emptyList())
            .toObservable()
        return Observables.combineLatest(
            destinationHistoryStorage.observeHistory().subscribeOn(rxSchedulers.io()),
            nearest
        ) { history, cities ->
            if (history.isEmpty() && cities.isEmpty()) {
                DestinationPickerViewModel.Empty
            } else {
                DestinationPickerViewModel.DefaultContent(history, cities.map { DestinationData.City(it) })
            }
        }
    }

    /**
     * API failures become an Error model with a localised message instead of ending the query
     * stream.
     */
    private fun autocomplete(query: String): Observable<DestinationPickerViewModel> =
        api.autocomplete(query, buildInfo.hotelsSearchMode.engine)
            .subscribeOn(rxSchedulers.io())
            .map<DestinationPickerViewModel>(::toViewModel)
            .onErrorReturn { DestinationPickerViewModel.Error(strings.getString(R.string.hl_destination_error)) }
            .toObservable()

    /**
     * Empty is returned only when all four lists are empty.
     */
    private fun toViewModel(response: AutocompleteResponse): DestinationPickerViewModel {
        if (response.cities.isEmpty() && response.hotels.isEmpty() && response.airports.isEmpty() && response.pois.isEmpty()) {
            return DestinationPickerViewModel.Empty
        }
        return DestinationPickerViewModel.AutoCompleteContent(
            cities = response.cities.map { DestinationData.City(it) },
            hotels = response.hotels.map { DestinationData.Hotel(it) },
            airports = response.airports.map {
                // Airports are rebuilt as Poi records from their id, name, code, coordinates and
                // meta-search flag, so they travel as DestinationData.Poi like other points and
                // are told apart only by their type.
                DestinationData.Poi(
                    Poi(it.id, it.name, it.code, it.coordinates, it.metaSearchRequired),
                    DestinationType.LOCATION_AIRPORT
                )
            },
            pois = response.pois.map { DestinationData.Poi(it, DestinationType.LOCATION_POI) }
        )
    }
}
