/*
 * Builds the item lists for an airport picker: text search results, search history and nearby
 * places. A search emits the local database results first, then, after a short delay, server
 * results merged into them, then closest-airport results appended. Three mutable fields cache the
 * latest found, history and nearby lists. The merge steps read and overwrite these fields, so each
 * server stage depends on the earlier stage of the same chain having already stored its list.
 * Saving a pick writes to the history repository, and one variant also updates the cached history
 * list.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.interactor

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository
import ru.cyvatix.repositories.history.HistorySearchRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository
import ru.cyvatix.screen.common.repository.LocationSearchRepository
import ru.cyvatix.source.DeviceDataProvider

class SelectAirportInteractor @Inject constructor(
    private val autocompleteSearchRepository: AutocompleteSearchRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val historySearchRepository: HistorySearchRepository,
    private val autocompleteItemsRepository: AutocompleteItemsRepository,
    private val locationSearchRepository: LocationSearchRepository,
    private val searchParamsStorage: SearchParamsStorage
) {
    /**
     * Raw database result for the current query, later replaced by the server-merged list and
     * extended with closest-airport items; a new query overwrites it.
     */
    private var foundAirports: List<AutocompleteItem> = listOf()
    /**
     * Set by loadHistoryItems and saveCityToHistoryWithCache, and read by
     * mergeHistoryWithGeolocationItems and the cached save.
     */
    private var historyAirports: List<AutocompleteItem> = listOf()
    /**
     * Ends up holding the nearby list with its header, because the doOnNext in
     * loadHistoryWithGeolocationItems overwrites the raw list stored in loadNearestPlaces.
     */
    private var nearAirports: List<AutocompleteItem> = listOf()

    fun getCityByIata(iata: String): Single<PlaceAutocompleteItem> {
        return historySearchRepository.getPlaceByCityIata(iata)
    }

    fun isInternetAvailable(): Boolean {
        return deviceDataProvider.isInternetAvailable
    }

    // Short queries are answered from the local database only
    fun loadPlaces(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // For example, "mo" queries only the database, while "mos" emits database results and then
        // server stages.
        return if (text.length >= 3) {
            loadPlacesFromDbWithServer(text, placeTypes, inSearchableOnly)
        } else {
            loadFromDatabase(text, placeTypes, inSearchableOnly)
        }
    }

    private fun loadFromServer(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // The request starts only after SEARCH_DELAY ms; if the subscriber disposes during the
        // wait, for example on new input, no request is made.
        return Single.timer(SEARCH_DELAY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .flatMap {
                airportsFromServer(
                    text,
                    placeTypes,
                    inSearchableOnly
                )
            }
            .toObservable()
    }

    private fun airportsFromServer(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<AutocompleteItem>> {
        // Connectivity is checked when the Single is built. Errors become an empty list, which
        // loadPlacesFromDbWithServer then filters out, so nothing is emitted for that stage.
        // Offline, the result is a lone no-internet footer.
        return if (deviceDataProvider.isInternetAvailable) {
            autocompleteSearchRepository.getAirportsFromServer(text, placeTypes, inSearchableOnly)
                .map { places -> places as List<AutocompleteItem> }
                .onErrorResumeNext(Function { Single.just(emptyList()) })
        } else {
            Single.just(arrayListOf(autocompleteItemsRepository.noInternetFooter()))
        }
    }

    fun addPlaceToList(
        newAirport: PlaceAutocompleteItem,
        historyAirports: List<AutocompleteItem>
    ): Single<List<AutocompleteItem>> {
        // Moves the place to the front, removing its first equal entry; for example, [A, B, C]
        // with B gives [B, A, C]. The passed list is copied and not changed.
        return Single.fromCallable {
            val newList = historyAirports.toMutableList()
            if (newList.contains(newAirport)) {
                newList.removeAt(newList.indexOf(newAirport))
            }
            newList.add(0, newAirport)
            newList
        }
    }

    fun loadHistoryWithRoutesByInterestItems(
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<AutocompleteItem>> {
        // Only phones get an AnywhereItem, built from the stored origin city, placed ahead of the
        // history.
        return loadHistoryItems(placeTypes, inSearchableOnly).flatMap<List<AutocompleteItem>> { historyItems ->
            if (!deviceDataProvider.isPhone) {
                return@flatMap Single.just<List<AutocompleteItem>>(
                    historyItems
                )
            }
            searchParamsStorage.loadCurrentOriginCity()
                .map<List<AutocompleteItem>> { originCity -> listOf<AutocompleteItem>(AutocompleteItem.AnywhereItem(originCity)).plus(historyItems) }
        }
    }

    fun loadHistoryWithGeolocationItems(
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // Concat emits the history first, then each nearby update. Every emission is replaced by a
        // merged view built from the fields, so the first one pairs fresh history with whatever
        // nearAirports held before.
        return Observable.concat(
            loadHistoryItems(placeTypes, inSearchableOnly).toObservable(),
            loadNearestPlaces().doOnNext { places -> nearAirports = places })
            .map<List<AutocompleteItem>> { mergeHistoryWithGeolocationItems() }
    }

    fun saveCityToHistoryWithoutCache(
        place: PlaceAutocompleteItem,
        inSearchableOnly: Boolean
    ): Completable {
        // Writes the place to the database and then to history, leaving the cached historyAirports
        // unchanged.
        return Completable.fromCallable {
            historySearchRepository.addPlaceToDatabase(place, inSearchableOnly)
            historySearchRepository.addPlaceToHistory(place)
        }
    }

    fun saveCityToHistoryWithCache(
        place: PlaceAutocompleteItem,
        inSearchableOnly: Boolean
    ): Completable {
        // The new list is built from the cached history. On success it saves to the database,
        // replaces the cache, and only then adds the place to history.
        return addPlaceToList(place, historyAirports)
            .doOnSuccess { newList: List<AutocompleteItem> ->
                historySearchRepository.addPlaceToDatabase(place, inSearchableOnly)
                historyAirports = newList
                historySearchRepository.addPlaceToHistory(place)
            }
            .ignoreElement()
    }

    private fun loadPlacesFromDbWithServer(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // The progress-bar footer marks that server results are still pending. foundAirports keeps
        // the list without the footer, because toMutableList copies it.
        val dbPlaceItems = loadFromDatabase(text, placeTypes, inSearchableOnly)
            .map { item -> this.addFooterProgressBar(item.toMutableList()) }
        val serverPlaceItems = loadFromServer(text, placeTypes, inSearchableOnly)
        // Concat subscribes to each stage only after the previous one completes, so the merges see
        // foundAirports as set by the earlier stage. The default item appears only when the
        // closest stage yields nothing, that is, online with neither found places nor new closest
        // airports.
        return Observable.concat(
            dbPlaceItems,
            serverPlaceItems
                .flatMap(::mergeServerPlacesWithDBPlaces)
                .filter { airports -> airports.isNotEmpty() },
            loadClosestAirports(text)
                .toObservable()
                .defaultIfEmpty(arrayListOf(autocompleteItemsRepository.emptyResultsItem()))
        )
    }

    fun loadHistoryItems(
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Single<List<AutocompleteItem>> {
        // Caches every history emission as a side effect.
        return historySearchRepository.observeAirportPickerHistory(placeTypes, inSearchableOnly)
            .map<List<AutocompleteItem>> { items ->
                historyAirports = items
                return@map items
            }
    }

    private fun loadFromDatabase(
        text: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean
    ): Observable<List<AutocompleteItem>> {
        // Caches the raw result before addFooterProgressBar changes its copy.
        return autocompleteSearchRepository.getAirportsFromDatabase(text, placeTypes, inSearchableOnly)
            .map<List<AutocompleteItem>> { airports ->
                foundAirports = airports
                airports
            }
            .toObservable()
    }

    private fun loadClosestAirports(text: String): Maybe<List<AutocompleteItem>> {
        return if (deviceDataProvider.isInternetAvailable) {
            // Errors become an empty list. The merged list is dropped only if it is empty, so the
            // Maybe completes empty and the caller substitutes emptyResultsItem.
            autocompleteSearchRepository.getClosestAirportsFromServer(text)
                .onErrorResumeNext(Function {
                    Single.just<List<AutocompleteItem.ClosestPlaceItem>>(
                        emptyList()
                    )
                })
                .map(::mergeClosestAirportsWithServerPlaces)
                .filter { airports -> airports.isNotEmpty() }
        } else {
            // Offline, the closest-airports stage shows the found places with the no-internet
            // footer, not an empty result.
            Maybe.fromCallable<List<AutocompleteItem>> {
                mergeAirports(foundAirports, arrayListOf(autocompleteItemsRepository.noInternetFooter()))
            }
        }
    }

    private fun mergeServerPlacesWithDBPlaces(serverAirports: List<AutocompleteItem>): Observable<List<AutocompleteItem>> {
        // Runs at subscription, after the database stage. It replaces foundAirports with the
        // merged list so the closest stage deduplicates against server places too.
        return Observable.fromCallable { mergeAirports(foundAirports, serverAirports) }
            .doOnNext { mergedAirports -> foundAirports = mergedAirports }
    }

    // Appends closest airports that are not already among the found places, under their own header
    private fun mergeClosestAirportsWithServerPlaces(closestAirports: List<AutocompleteItem.ClosestPlaceItem>): List<AutocompleteItem> {
        // A lazy sequence, so contains rescans foundAirports for each closest item. For example,
        // found [X, Y] and closest airports Y and Z give [X, Y, header, Z].
        val airportsToExclude = foundAirports.asSequence()
            .filter { autocompleteItem: AutocompleteItem -> autocompleteItem is PlaceAutocompleteItem }
            .map { autocompleteItem: AutocompleteItem -> autocompleteItem as PlaceAutocompleteItem }
        val filteredClosestAirportItems: MutableList<AutocompleteItem> = closestAirports
            .asSequence()
            .filterNot { closestPlaceItem -> airportsToExclude.contains(closestPlaceItem.airport) }
            .map { closestPlaceItem -> closestPlaceItem as AutocompleteItem }
            .toMutableList()
        if (filteredClosestAirportItems.isNotEmpty()) {
            addClosestAirportsHeader(filteredClosestAirportItems)
            // foundAirports is returned even when no closest airport is new, so the stage then
            // re-emits the server-merged list.
            foundAirports = foundAirports.plus(filteredClosestAirportItems)
        }
        return foundAirports
    }

    private fun mergeAirports(
        dbAirports: List<AutocompleteItem>,
        serverAirports: List<AutocompleteItem>
    ): List<AutocompleteItem> {
        // Keeps database order and appends each server item not equal to one already present. For
        // example, db [A, B] and server [B, C] give [A, B, C]. Repeats within the server list are
        // also skipped, because the list grows during the loop.
        val airports: MutableList<AutocompleteItem> = ArrayList(dbAirports)
        for (serverAirport in serverAirports) {
            if (!airports.contains(serverAirport)) {
                airports.add(serverAirport)
            }
        }
        return airports
    }

    private fun addFooterProgressBar(items: MutableList<AutocompleteItem>): List<AutocompleteItem> {
        // Mutates the passed list; the caller passes a fresh copy.
        items.add(autocompleteItemsRepository.progressBarFooter())
        return items
    }

    private fun addLocationsHeader(items: MutableList<AutocompleteItem>): List<AutocompleteItem> =
        items.apply { add(0, autocompleteItemsRepository.locationHeader()) }

    private fun addHistoryHeader(items: MutableList<AutocompleteItem>) =
        items.add(0, autocompleteItemsRepository.historyHeader())

    private fun addClosestAirportsHeader(items: MutableList<AutocompleteItem>) =
        items.add(0, autocompleteItemsRepository.closestAirportsHeader())

    private fun mergeHistoryWithGeolocationItems(): List<AutocompleteItem> {
        // The nearby items, already headed, come first, then the history header and the history.
        // For example, near [locHeader, P] and history [Q] give [locHeader, P, histHeader, Q].
        val geoLocationItems = nearAirports.toMutableList()
        val historyItems = historyAirports.toMutableList()
        addHistoryHeader(historyItems)
        geoLocationItems.addAll(historyItems)
        return geoLocationItems
    }

    private fun loadNearestPlaces(): Observable<List<AutocompleteItem>> {
        // An empty result becomes emptyLocationsItem. An error becomes locationErrorItem and then
        // completes the stream. The location header is prepended in every case.
        return locationSearchRepository.observeNearestPlaces()
            .map { places ->
                nearAirports = places
                getEmptyItemIfAirportsEmpty(places)
            }
            .onErrorReturnItem(arrayListOf<AutocompleteItem>(autocompleteItemsRepository.locationErrorItem()))
            .map<List<AutocompleteItem>> { places -> addLocationsHeader(places.toMutableList()) }
    }

    private fun getEmptyItemIfAirportsEmpty(items: List<AutocompleteItem>): List<AutocompleteItem> {
        return if (items.isEmpty()) {
            arrayListOf(autocompleteItemsRepository.emptyLocationsItem())
        } else {
            items
        }
    }

    companion object {
        /**
         * Milliseconds to wait after input before querying the server.
         */
        private const val SEARCH_DELAY = 300L
    }
}
