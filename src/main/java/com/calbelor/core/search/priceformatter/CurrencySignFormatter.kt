/*
 * Returns the sign shown beside prices for a currency code.
 */
package com.calbelor.core.search.priceformatter

interface CurrencySignFormatter {

    fun getSign(
        currency: String,
        useSourceCurrencyOnly: Boolean = false
    ): String
}
