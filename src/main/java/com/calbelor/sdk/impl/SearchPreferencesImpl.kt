package com.calbelor.sdk.impl

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.utils.LocaleUtils
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import org.threeten.bp.LocalDate

/**
 * Both values share one delegate over the default shared preferences.
 */
internal class SearchPreferencesImpl(app: Application) : SearchPreferences {

    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val searchParams = SearchParamsValue(delegate, KEY_SEARCH_PARAMS, defaultSearchParams())
    override val lastSearchSearchParams = SearchParamsValue(delegate, KEY_LAST_SEARCH_SEARCH_PARAMS, defaultSearchParams())

    private companion object {
        const val KEY_SEARCH_PARAMS = "SDK_SEARCH_PARAMS"
        const val KEY_LAST_SEARCH_SEARCH_PARAMS = "SDK_LAST_SEARCH_SEARCH_PARAMS"

        /**
         * No destination yet: one night from tomorrow for two adults, in the locale's currency.
         */
        fun defaultSearchParams(): SearchParams {
            val checkIn = LocalDate.now().plusDays(1)
            return SearchParams(
                destinationData = DestinationData(
                    type = DestinationType.CITY,
                    city = null,
                    hotel = null,
                    poi = null,
                    metaSearchRequired = false,
                ),
                checkIn = checkIn,
                checkOut = checkIn.plusDays(1),
                adults = 2,
                kids = emptyList(),
                currency = LocaleUtils.defaultCurrency(),
            )
        }
    }
}
