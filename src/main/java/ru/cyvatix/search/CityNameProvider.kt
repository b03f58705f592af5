/*
 * Looks up a place code through PlacesRepository and waits for the result. A null or empty city
 * name gives back the code itself, so the result is empty only when the code is.
 */
package ru.cyvatix.search

import javax.inject.Inject
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * The name of the city of a place code, from the places database; the code itself when the
 * database doesn't know it. Blocks, so it is called off the main thread.
 */
class CityNameProvider @Inject constructor(private val placesRepository: PlacesRepository) {

    fun cityName(iata: String): String =
        placesRepository.getCityForIata(iata).blockingGet().name?.takeIf { it.isNotEmpty() } ?: iata
}
