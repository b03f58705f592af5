/*
 * Picks a currency code for the device's default locale, and falls back to the US currency when
 * that code is not in the supported set or cannot be looked up.
 */
package com.calbelor.utils

import java.util.Currency
import java.util.Locale

object LocaleUtils {

    val DEFAULT_CURRENCY: String = getCurrency(Locale.US)

    private val SUPPORTED_CURRENCIES: Set<String> = setOf(
        "USD",
        "EUR",
        "RUB",
        "AUD",
        "CAD",
        "CHF",
        "CNY",
        "GBP",
        "HKD",
        "INR",
        "JPY",
        "NZD",
        "SGD",
        "UAH",
        "THB",
        "AED",
        "KRW",
        "BRL",
        "TWD",
        "MOP",
        "BYN",
        "AZN",
        "IDR",
        "KZT",
        "MYR",
        "PLN",
        "ZAR",
        "PHP",
        "VND",
        "ARS",
        "SAR",
    )

    fun defaultCurrency(): String {
        return try {
            val locale = Locale.getDefault()
            getCurrency(locale).takeIf(SUPPORTED_CURRENCIES::contains) ?: DEFAULT_CURRENCY
        } catch (t: Throwable) {
            DEFAULT_CURRENCY
        }
    }

    private fun getCurrency(locale: Locale): String {
        return Currency.getInstance(locale).currencyCode
    }
}
