package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CurrencySignFormatterImpl @Inject constructor(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository
) : CurrencySignFormatter {

    override fun getSign(
        currency: String,
        useSourceCurrencyOnly: Boolean
    ): String {
        // The CALBELOR app type always shows the source currency; other app types show the
        // currency chosen in the profile.
        val value: Currency? = if (buildInfo.appType == BuildInfo.AppType.CALBELOR || useSourceCurrencyOnly) {
            getSourceCurrencySign(currency)
        } else {
            getAppCurrencySign()
        }
        // Only single-character signs are used, otherwise fall back to "$"
        return value?.sign?.takeIf { it.length == 1 } ?: "$"
    }

    private fun getSourceCurrencySign(currency: String) = currencyRepository.getCurrency(currency)

    private fun getAppCurrencySign() = currencyRepository.getCurrency(profilePreferences.currency.get())
}
