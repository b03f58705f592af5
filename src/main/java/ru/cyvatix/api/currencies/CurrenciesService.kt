/*
 * Two reads of the flight API: the currency list for a locale string, and a map from currency code
 * to rate. Each is delivered once through a Single.
 */
package ru.cyvatix.api.currencies

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.cyvatix.api.currencies.entity.CurrencyApiModel

/**
 * The currencies of the flight API, named in the given language. Paths are relative to the API's
 * base URL.
 */
interface CurrenciesService {

    @GET("currencies")
    fun getCurrencies(@Query("locale") locale: String): Single<List<CurrencyApiModel>>

    /**
     * Rubles per unit of each currency, by its code.
     */
    @GET("currency_rates")
    fun getCurrencyRates(): Single<Map<String, Double>>
}
