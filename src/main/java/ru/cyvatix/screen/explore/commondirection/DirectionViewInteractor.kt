/*
 * Wraps the price-map calls so that each result is gated through the currency rates repository's
 * withRates. It also resolves city codes to display names. The rates repository is fetched from
 * the app component on every call rather than injected.
 */
package ru.cyvatix.screen.explore.commondirection

import io.reactivex.Single
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * The directions from an origin and one direction's prices, from the price map; the cities are
 * named from the places database.
 */
class DirectionViewInteractor(
    private val priceMapService: PriceMapService,
    private val placesRepository: PlacesRepository
) {

    /** In rubles, shown once the currency rates are loaded. */
    fun loadDirections(origin: String): Single<List<BestPriceItem>> =
        AppComponent.get().currencyRatesRepository().withRates(priceMapService.getDirections(origin))

    /**
     * The same rates gating as loadDirections, applied to the price list of a single origin and
     * destination pair.
     */
    fun loadDirectionPrices(origin: String, destination: String): Single<List<BestPriceItem>> =
        AppComponent.get().currencyRatesRepository().withRates(priceMapService.getDirectionPrices(origin, destination))

    /**
     * The city's name, or its code when the places database does not know it.
     */
    fun cityName(iata: String): String = placesRepository.getCityNameForIataSync(iata) ?: iata
}
