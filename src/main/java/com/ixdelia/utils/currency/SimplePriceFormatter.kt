package com.ixdelia.utils.currency

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A price in a currency known only by its code: the default locale's currency pattern, with the
 * currency's symbol where Java knows the code, else the code itself.
 */
object SimplePriceFormatter {

    fun format(price: Double, currency: String, fractionDigits: Int): String {
        val format = NumberFormat.getCurrencyInstance() as DecimalFormat
        val code = currency.uppercase(Locale.ENGLISH)
        try {
            format.currency = Currency.getInstance(code)
        } catch (e: IllegalArgumentException) {
            format.decimalFormatSymbols = format.decimalFormatSymbols.apply { currencySymbol = code }
        }
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = fractionDigits
        return format.format(price)
    }
}
