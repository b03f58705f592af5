/*
 * Turns the picker's bus events and row clicks into loads and picks. Text changes reload the list.
 * A code posted from the country list is first resolved to a city. Any picked place is saved to
 * the history before it is posted and the picker closes. pickerType, placesType and requestCode
 * are read whenever items load, the first time in attachView, so the host sets them before
 * attaching.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.presenter

import com.ixdelia.navigation.AppRouter
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.CityClickedEvent
import ru.cyvatix.otto_events.CloseSelectAirportScreenEvent
import ru.cyvatix.screen.airportselector.autocomplete_airport.interactor.SelectAirportInteractor
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.AutocompleteView
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportMvpView
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AirportItemDelegate
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent
import ru.cyvatix.screen.explore.ExploreFragment

/**
 * The airport picker: an empty query shows the history (the origin picker with the places near
 * the device, the destination picker with "anywhere" from the origin city), a typed one the places
 * found; the picked place goes into the history, is posted as [AirportSelectedEvent] and the
 * picker closes.
 */
class SelectAirportPresenter @Inject constructor(
    private val interactor: SelectAirportInteractor,
    private val appRouter: AppRouter
) : BasePresenter<SelectAirportMvpView>(), AirportItemDelegate.Callback {

    /**
     * Only 301 and 302 limit results to searchable places and get their own history source; any
     * other value uses loadHistoryItems.
     */
    var pickerType: Int = 0
    var placesType: Array<String>? = null
    var requestCode: String? = null

    private val eventBus = BusProvider.getInstance()
    /**
     * Trimmed text of the last handled change; it survives detach, so reattaching reloads the same
     * query.
     */
    private var query = ""
    private var itemsLoading = SerialDisposable()

    /**
     * Falls back to cities when the host sets no types.
     */
    private val types: Array<String>
        get() = placesType ?: DEFAULT_PLACES_TYPES

    // The search form's pickers offer only places it can search.
    private val inSearchableOnly: Boolean
        get() = pickerType == PICKER_TYPE_ORIGIN || pickerType == PICKER_TYPE_DESTINATION

    override fun attachView(view: SelectAirportMvpView) {
        super.attachView(view)
        // A disposed SerialDisposable disposes whatever is later set into it, so each attach
        // starts with a fresh one.
        itemsLoading = SerialDisposable()
        manageSubscription(itemsLoading)
        eventBus.register(this)
        loadItems(query, appearWithMovableAnimation = false)
    }

    override fun detachView(retainInstance: Boolean) {
        eventBus.unregister(this)
        super.detachView(retainInstance)
    }

    @Subscribe
    fun onTextChanged(event: AutocompleteView.TextChangedEvent) {
        val text = event.text.trim()
        // Trimming makes "Mos " and "Mos" one query, and whitespace-only text equals the empty
        // one, so neither reloads.
        if (text == query) return
        // Only clearing typed text animates: "mos" to "" gives wasTyped true, so the history
        // arrives with moves; typed results ignore the flag.
        val wasTyped = query.isNotEmpty()
        query = text
        loadItems(text, appearWithMovableAnimation = wasTyped)
    }

    @Subscribe
    fun onCloseClicked(event: CloseSelectAirportScreenEvent) {
        view?.hideKeyboard()
        appRouter.back()
    }

    /**
     * A city picked by its code is looked up among the searchable cities first.
     */
    @Subscribe
    fun onCityClicked(event: CityClickedEvent) {
        // doFinally dismisses the dialog on success, error and disposal alike; an empty city is
        // ignored and the picker stays open.
        view?.showProgressDialog()
        manageSubscription(
            interactor.getCityByIata(event.iata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view?.dismissDialog() }
                .subscribe({ city -> if (!city.isEmpty()) onAirportClicked(city) }, ::showError)
        )
    }

    /**
     * The pick is posted only after saving to the history succeeds; on failure the error toast
     * shows and the picker stays open.
     */
    override fun onAirportClicked(place: PlaceAutocompleteItem) {
        view?.hideKeyboard()
        manageSubscription(
            interactor.saveCityToHistoryWithCache(place, inSearchableOnly)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ selectPlace(place) }, ::showError)
        )
    }

    /**
     * "Anywhere" closes the picker and explores the cheapest trips from the origin city.
     */
    fun onAnywhereClicked(originCity: PlaceAutocompleteItem) {
        view?.hideKeyboard()
        appRouter.back()
        appRouter.openScreen(ExploreFragment.create(originCity.code))
    }

    private fun selectPlace(place: PlaceAutocompleteItem) {
        eventBus.post(
            AirportSelectedEvent.Builder()
                .requestCode(requestCode)
                .airportPickerType(pickerType)
                .placeData(place)
                .build()
        )
        appRouter.back()
    }

    /**
     * set() disposes the previous load, so typing "lo" then "lon" drops the "lo" request and its
     * results never arrive.
     */
    private fun loadItems(text: String, appearWithMovableAnimation: Boolean) {
        itemsLoading.set(
            if (text.isEmpty()) {
                historyItems()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view?.updateItemsWithAnimation(it, appearWithMovableAnimation) }, ::showError)
            } else {
                interactor.loadPlaces(text, types, inSearchableOnly)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ view?.updateItemsWithoutAnimation(it, text) }, ::showError)
            }
        )
    }

    /**
     * The origin's source is already an Observable; the others are converted so that every branch
     * has one type.
     */
    private fun historyItems(): Observable<List<AutocompleteItem>> = when (pickerType) {
        PICKER_TYPE_ORIGIN -> interactor.loadHistoryWithGeolocationItems(types, inSearchableOnly)
        PICKER_TYPE_DESTINATION -> interactor.loadHistoryWithRoutesByInterestItems(types, inSearchableOnly).toObservable()
        else -> interactor.loadHistoryItems(types, inSearchableOnly).toObservable()
    }

    private fun showError(throwable: Throwable) {
        view?.showErrorLoadingToast(throwable)
    }

    /**
     * 301 and 302 are repeated in AutocompleteView for its background colour; the two sets must
     * stay equal.
     */
    private companion object {
        const val PICKER_TYPE_DESTINATION = 301
        const val PICKER_TYPE_ORIGIN = 302
        val DEFAULT_PLACES_TYPES = arrayOf("city")
    }
}
