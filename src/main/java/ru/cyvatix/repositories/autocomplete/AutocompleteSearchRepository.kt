/*
 * Looks up places for autocomplete in the local repository and through the places service, and
 * turns the results into autocomplete items. A local lookup normalizes the query and falls back to
 * a fuzzy search when the exact lookup finds nothing. A server lookup picks one of two endpoints
 * by the searchable flag and maps each Place to an item. For closest places, the service result is
 * zipped with the current unit system, and each nearby place becomes an item labeled with its
 * parent's code, name and a distance measured on the device.
 */
package ru.cyvatix.repositories.autocomplete

import android.location.Location

import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.distance.UnitSystemFormatter

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

import java.util.Locale

import javax.inject.Inject

import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.ClosestPlace
import ru.cyvatix.api.places.entity.Coordinates
import ru.cyvatix.api.places.entity.Place
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.places.params.SearchByNameParams
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.screen.common.repository.PlacesRepository

class AutocompleteSearchRepository @Inject constructor(
    private val placesService: PlacesService,
    private val placesRepository: PlacesRepository,
    private val appPreferences: AppPreferences,
    private val unitSystemFormatter: UnitSystemFormatter,
) {

    fun getAirportsFromDatabase(
        query: String,
        types: Array<String>,
        inSearchableOnly: Boolean,
    ): Single<List<PlaceAutocompleteItem>> {
        // The exact lookup gets the query lowercased with the default locale and stripped of all
        // whitespace, so "New York" becomes "newyork"; the fuzzy fallback receives the raw query.
        return placesRepository
            .getAutocompletePlaces(types, query.lowercase(Locale.getDefault()).replace(REPLACE_REGEX, ""), inSearchableOnly)
            .flatMap { places ->
                if (places.isEmpty()) {
                    findAirportsFuzzily(types, query, inSearchableOnly)
                } else {
                    Single.just(places)
                }
            }
    }

    fun findAirportsFuzzily(
        types: Array<String>,
        query: String,
        inSearchableOnly: Boolean,
    ): Single<List<PlaceAutocompleteItem>> {
        // Queries shorter than the threshold skip fuzzy matching, so "ab" yields an empty list
        // while "abc" is searched.
        return if (query.length >= SEARCH_ON_SERVER_THRESHOLD) {
            placesRepository.findPlacesFuzzy(types, query, inSearchableOnly)
        } else {
            Single.just(emptyList())
        }
    }

    fun getAirportsFromServer(
        query: String,
        placeTypes: Array<String>,
        inSearchableOnly: Boolean,
    ): Single<List<PlaceAutocompleteItem>> {
        val params = SearchByNameParams(query, LocaleUtil.getServerSupportedLocale(), placeTypes)
        // A true searchable flag selects getPlacesByName; false selects getFlightablePlacesByName,
        // both with the same term, locale and spread types.
        val placesSource = if (inSearchableOnly) {
            placesService.getPlacesByName(params.term, params.locale, *params.types)
        } else {
            placesService.getFlightablePlacesByName(params.term, params.locale, *params.types)
        }
        return placesSource.map { places: List<Place> ->
            places.map {
                it.toPlaceAutocompleteItem()
            }
        }
    }

    fun getClosestAirportsFromServer(query: String): Single<List<AutocompleteItem.ClosestPlaceItem>> {
        val closestPlaces = placesService.getNonFlightablePlaces(query)
        // firstOrError takes only the current unit system, so the zip can complete; an empty
        // stream makes the whole Single fail.
        val unitSystem = appPreferences.unitSystem.asObservable().firstOrError()
        return Singles.zip(closestPlaces, unitSystem)
            .map { (closestPlaces, unitSystem) ->
                closestPlaces.map {
                    // Each ClosestPlace expands to one item per nearby place, and flatten merges
                    // these per-parent lists into one.
                    convertToClosestPlacesList(it, unitSystem)
                }.flatten()
            }
    }

    private fun convertToClosestPlacesList(
        closestPlace: ClosestPlace,
        unitSystem: UnitSystem,
    ): List<AutocompleteItem.ClosestPlaceItem> {
        // Every item repeats the parent's code and name; the distance runs from the parent's
        // coordinates to the nearby place's.
        return closestPlace.getNearestPlaces().map { place ->
            AutocompleteItem.ClosestPlaceItem(
                closestPlace.getCode(),
                closestPlace.getName(),
                getDistanceStr(closestPlace.getCoordinates(), place.getCoordinates(), unitSystem),
                place.toPlaceAutocompleteItem()
            )
        }
    }

    private fun getDistanceStr(
        coordinates: Coordinates,
        coordinates1: Coordinates?,
        unitSystem: UnitSystem,
    ): String {
        val distance = calculateDistance(coordinates, coordinates1)
        return unitSystemFormatter.formatDistance(unitSystem, distance)
    }

    // Returns -1 when the second point has no coordinates
    private fun calculateDistance(coordinates1: Coordinates, coordinates2: Coordinates?): Int {
        // The -1 is passed to the formatter unchanged.
        if (coordinates2 == null) return -1

        val results = FloatArray(1)
        Location.distanceBetween(
            coordinates1.latitude,
            coordinates1.longitude,
            coordinates2.latitude,
            coordinates2.longitude,
            results
        )
        // distanceBetween writes the distance in meters into results[0]; toInt truncates, so
        // 1234.9 becomes 1234.
        return results.first().toInt()
    }

    companion object {

        const val SEARCH_ON_SERVER_THRESHOLD = 3
        private val REPLACE_REGEX = "\\s".toRegex()
    }
}
