/*
 * Declares the currency list as a Single, a lookup by code that may return null, and conversion of
 * a price between two currencies.
 */
package com.calbelor.sdk

import com.calbelor.api.model.Currency
import io.reactivex.Single

/**
 * The hotel API's currencies with their rates, loaded once and kept.
 */
interface CurrencyRepository {

    fun observeCurrencies(): Single<List<Currency>>

    fun getCurrency(code: String): Currency?

    fun convertPrice(price: Double, from: Currency, to: Currency): Double
}
