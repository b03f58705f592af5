package com.calbelor.core.search.priceformatter

interface PriceFormatter {

    /**
     * Price in the given currency code; unless useSourceCurrencyOnly is set, other app types
     * convert it to the profile currency. With roundUp the price is rounded up to a whole number first.
     */
    fun format(
        price: Double,
        currency: String,
        abbreviateLowPrices: Boolean = true,
        useSourceCurrencyOnly: Boolean = false,
        defaultFractionDigits: Int = 0,
        roundUp: Boolean = false
    ): String

    /**
     * Full precision: two fraction digits, no abbreviation, no conversion.
     */
    fun formatForBookingConfirm(price: Double, currency: String): String
}
