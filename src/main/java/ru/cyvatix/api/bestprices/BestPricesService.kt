/*
 * Retrofit interface for the widget's best prices; the query map, e.g. from
 * BestPricesParams.getUrlParams(), becomes the GET request's query string.
 */
package ru.cyvatix.api.bestprices

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import ru.cyvatix.api.bestprices.`object`.BestPriceItem

/**
 * The best prices from an origin, for the home-screen widget.
 */
interface BestPricesService {

    @GET("best_prices")
    fun getBestPrices(@QueryMap params: Map<String, String>): Single<List<BestPriceItem>>
}
