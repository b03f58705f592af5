/*
 * Turns a price and currency code into display text. The public format looks up the code, rounds
 * if asked, and may convert the price to the profile currency. It then hands a resolved Currency
 * to the private overload, which fetches or builds a cached DecimalFormat. When a currency defines
 * an abbreviation, large amounts are divided and given a suffix. Codes the repository does not
 * know skip all of this and go to SimplePriceFormatter.
 */
package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.currency.SimplePriceFormatter

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PriceFormatterImpl @Inject constructor(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository
) : PriceFormatter {

    /**
     * Keyed by currency, fraction digits and the abbreviate flag, because abbreviated formats
     * carry a suffix and their own fraction digits.
     */
    private val numberFormats = ConcurrentHashMap<Triple<Currency, Int, Boolean>, DecimalFormat>()

    override fun format(
        price: Double,
        currency: String,
        abbreviateLowPrices: Boolean,
        useSourceCurrencyOnly: Boolean,
        defaultFractionDigits: Int,
        roundUp: Boolean
    ): String {
        // Rounding comes before conversion, so 12.3 becomes 13.0 and the converted value may have
        // fractions again.
        val price = if (roundUp) kotlin.math.ceil(price) else price
        val sourceCurrency = currencyRepository.getCurrency(currency)
        if (sourceCurrency != null) {
            val shouldConvert = buildInfo.appType != BuildInfo.AppType.CALBELOR && !useSourceCurrencyOnly
            if (shouldConvert) {
                val appCurrency = currencyRepository.getCurrency(profilePreferences.currency.get())
                // If the profile currency is unknown, the unconverted source price is printed
                // instead.
                if (appCurrency != null) {
                    val appPrice = currencyRepository.convertPrice(price, sourceCurrency, appCurrency)
                    return format(appPrice, appCurrency, abbreviateLowPrices, defaultFractionDigits)
                }
            }
            return format(price, sourceCurrency, abbreviateLowPrices, defaultFractionDigits)
        }
        // Unknown code: the raw string goes to SimplePriceFormatter, and abbreviation is skipped.
        return SimplePriceFormatter.format(price, currency, defaultFractionDigits)
    }

    override fun formatForBookingConfirm(price: Double, currency: String): String {
        // Booking confirmation never abbreviates or converts and allows two fraction digits, so
        // 1234.5 keeps its cents.
        return format(price, currency, abbreviateLowPrices = false, useSourceCurrencyOnly = true, defaultFractionDigits = 2)
    }

    private fun format(
        price: Double,
        currency: Currency,
        abbreviateLowPrices: Boolean,
        defaultFractionDigits: Int
    ): String {
        // With a divider of 1000, a price of 950 prints whole, while 1500 is divided to 1.5 and
        // gets the suffix.
        val abbreviate = abbreviateLowPrices && canAbbreviate(currency, price)
        val format = numberFormats.getOrPut(Triple(currency, defaultFractionDigits, abbreviate)) {
            createNumberFormat(currency, abbreviate, defaultFractionDigits)
        }
        val abbreviation = currency.abbreviation
        // Below the divider the price is printed whole with the unabbreviated format.
        val priceString = if (abbreviation != null && abbreviate) {
            format.format(price / abbreviation.divider)
        } else {
            format.format(price)
        }
        return priceString
    }

    private fun createNumberFormat(
        currency: Currency,
        abbreviateLowPrices: Boolean,
        defaultFractionDigits: Int
    ): DecimalFormat {
        // The default locale's currency format supplies grouping and symbol placement, and the
        // currency's own sign replaces its symbol.
        val format = NumberFormat.getCurrencyInstance() as DecimalFormat
        format.decimalFormatSymbols = format.decimalFormatSymbols.apply {
            currencySymbol = currency.sign
        }
        val abbreviation = currency.abbreviation
        if (abbreviation != null && abbreviateLowPrices) {
            // The abbreviation suffix goes right after the digits, ahead of any suffix the locale
            // already adds.
            format.positiveSuffix = abbreviationSuffix(format, abbreviation)
            // Abbreviated formats ignore defaultFractionDigits, yet it still forms part of the
            // cache key.
            format.maximumFractionDigits = abbreviation.fractionDigits
        } else {
            format.maximumFractionDigits = defaultFractionDigits
        }
        return format
    }

    private fun abbreviationSuffix(
        decimalFormat: DecimalFormat,
        abbreviation: Currency.Abbreviation
    ) = if (decimalFormat.positiveSuffix.isEmpty()) {
        abbreviation.suffix
    } else {
        abbreviation.suffix + decimalFormat.positiveSuffix
    }

    private fun canAbbreviate(
        currency: Currency,
        price: Double
    ): Boolean {
        val abbreviation = currency.abbreviation ?: return false
        return price >= abbreviation.divider
    }
}
