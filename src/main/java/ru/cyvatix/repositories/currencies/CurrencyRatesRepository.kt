/*
 * withRates delays a price stream until the rate map has been loaded, and fromRubles divides a
 * ruble price by the rate of the currency set in AppPreferences, upper-cased first. With a stored
 * "usd" and a rate of 75.0, 15000 rubles gives Math.round(200.0) = 200; a currency with no rate
 * divides by 1.0 and keeps the ruble number.
 */
package ru.cyvatix.repositories.currencies

import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.currencies.CurrenciesService
import ru.cyvatix.preferences.AppPreferences

/**
 * The flight API's currency rates, rubles per unit of each currency, loaded once. The min prices,
 * price map, best prices and subscriptions servers price in rubles; the app shows those prices in
 * its currency at these rates, as the search server prices its offers.
 */
@Singleton
class CurrencyRatesRepository @Inject constructor(
    private val currenciesService: CurrenciesService,
    private val appPreferences: AppPreferences
) {

    @Volatile
    private var rates: Map<String, Double> = emptyMap()

    /**
     * The prices, after the rates have been loaded; while they can't be, prices stay in rubles.
     */
    fun <T> withRates(prices: Single<T>): Single<T> =
        if (rates.isNotEmpty()) prices
        else currenciesService.getCurrencyRates()
            .doOnSuccess { rates = it }
            .ignoreElement()
            .onErrorComplete()
            .andThen(prices)

    /**
     * A price in rubles in the app's currency, rounded as the search server rounds its prices.
     */
    fun fromRubles(price: Long): Long =
        Math.round(price / (rates[appPreferences.currency.get().toUpperCase(Locale.ENGLISH)] ?: 1.0))
}
