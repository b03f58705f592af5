package ru.cyvatix.screen.explore.commondirection

import io.reactivex.Single
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.api.price_map.PriceMapService
import ru.cyvatix.screen.common.repository.PlacesRepository

/**
 * The directions from an origin and one direction's prices, from the price map; the cities are
 * named from the places database.
 */
class DirectionViewInteractor(
    private val priceMapService: PriceMapService,
    private val placesRepository: PlacesRepository
) {

    fun loadDirections(origin: String): Single<List<BestPriceItem>> = priceMapService.getDirections(origin)

    fun loadDirectionPrices(origin: String, destination: String): Single<List<BestPriceItem>> =
        priceMapService.getDirectionPrices(origin, destination)

    /**
     * The city's name, or its code when the places database does not know it.
     */
    fun cityName(iata: String): String = placesRepository.getCityNameForIataSync(iata) ?: iata
}
