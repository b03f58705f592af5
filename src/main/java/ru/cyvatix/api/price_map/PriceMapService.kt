package ru.cyvatix.api.price_map

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.bestprices.`object`.BestPriceItem

/**
 * The price map: the cheapest trips from an origin, for the explore tab.
 */
interface PriceMapService {

    /**
     * The cheapest round trip to each city reached from the origin, cheapest first.
     */
    @GET("directions")
    fun getDirections(@Query("origin_iata") origin: String): Single<List<BestPriceItem>>

    /**
     * The cheapest round trip to the destination in each of the coming weeks.
     */
    @GET("direction_prices")
    fun getDirectionPrices(
        @Query("origin_iata") origin: String,
        @Query("destination_iata") destination: String
    ): Single<List<BestPriceItem>>
}
