/*
 * Fetches currencies from the API, keeps them in memory for reuse and for lookup by code, and
 * converts prices between them by rate.
 */
package com.calbelor.sdk.impl

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Currency
import com.calbelor.sdk.CurrencyRepository
import io.reactivex.Single
import java.util.Locale

internal class CurrencyRepositoryImpl(
    private val api: CalbelorApi
) : CurrencyRepository {

    private var currencyCache: List<Currency>? = null
    private var currencyMap: Map<String, Currency>? = null

    override fun observeCurrencies(): Single<List<Currency>> {
        // A failed fetch yields an empty list without caching it, so the next call asks the API
        // again.
        return currencyCache
            .takeIf { it != null }
            ?.let { Single.just(it) }
            ?:
            api.currencyList()
                .doOnSuccess { currencyList ->
                    currencyCache = currencyList
                    currencyMap = currencyList.associate { it.code to it }
                }
                .onErrorReturnItem(emptyList())
    }

    /**
     * Returns null until a fetch has succeeded.
     */
    override fun getCurrency(code: String): Currency? =
        currencyMap?.get(code.uppercase(Locale.getDefault()))

    /**
     * For example, 10 at rate 2 into a currency at rate 4 gives 10 * 2 / 4 = 5.
     */
    override fun convertPrice(price: Double, from: Currency, to: Currency): Double =
        price * from.rate / to.rate
}
