/*
 * Loads one flight's details for the flight info view. flight and tripClass must be set before the
 * view attaches, because attachView shows progress and then composes the view model from them and
 * the current search data away from the UI thread. A composed model is shown, and any missing
 * piece ends in showNoInfo. The subscription lives in disposables until onDestroyView clears it.
 */
package ru.cyvatix.screen.flightinfo

import android.app.Application
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

/**
 * The info of one flight of the opened ticket, from the flight and the current search's airlines
 * and airports; no info when the search no longer knows its airline or airports.
 */
class FlightInfoPresenter @Inject constructor(
    private val searchDataRepository: SearchDataRepository,
    private val application: Application,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FlightInfoMvpView>() {

    var flight: Flight? = null
    var tripClass: String? = null

    /**
     * The place of the flight's segment in the ticket.
     */
    var segmentPositionInList: Int = 0

    override fun attachView(view: FlightInfoMvpView) {
        super.attachView(view)
        view.showProgress()
        // fromCallable turns a null from composeViewModel into an empty Maybe, which completes and
        // so reaches showNoInfo. An error is only logged. getView is null-checked because the view
        // may detach before the result arrives.
        Maybe.fromCallable<FlightInfoViewModel> { composeViewModel() }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ getView()?.showInfo(it) }, Timber::e, { getView()?.showNoInfo() })
            .addTo(disposables)
    }

    fun onDestroyView() {
        disposables.clear()
    }

    private fun composeViewModel(): FlightInfoViewModel? {
        val flight = flight ?: return null
        val searchData = searchDataRepository.searchData ?: return null
        // The airline is looked up by the operating carrier code.
        val airline = searchData.airlines[flight.operatingCarrier] ?: return null
        val departure = searchData.airports[flight.departure] ?: return null
        val arrival = searchData.airports[flight.arrival] ?: return null
        // A carrier XX with number 100 reads as "XX 100". Only a tripClass of "C" selects
        // business; any other value, null included, gives economy.
        return FlightInfoViewModel(
            airlineName = airline.name,
            flightNumber = "${flight.operatingCarrier} ${flight.number}",
            aircraft = flight.aircraft,
            departureAirport = airportName(flight.departure, departure),
            departureTime = "${flight.departureTime}, ${flight.departureDate}",
            arrivalAirport = airportName(flight.arrival, arrival),
            arrivalTime = "${flight.arrivalTime}, ${flight.arrivalDate}",
            durationInMinutes = flight.duration,
            tripClass = application.getString(if (tripClass == "C") R.string.trip_class_business else R.string.trip_class_economy)
        )
    }

    /**
     * Builds name, code in brackets, then city, such as "Central (ABC), Town".
     */
    private fun airportName(iata: String, airport: AirportData): String = "${airport.name} ($iata), ${airport.city}"
}
