/*
 * Gives the SDK two stored SearchParams values, the current params and the last search's, each
 * under its own preference key and with the same defaults.
 */
package com.calbelor.sdk.impl

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.sdk.SearchPreferences
import com.calbelor.api.model.Coordinates
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.utils.LocaleUtils
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import org.threeten.bp.LocalDate

/**
 * Both values share one delegate over the default shared preferences.
 */
internal class SearchPreferencesImpl(app: Application) : SearchPreferences {

    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * Each value gets its default when it is constructed, so the default's dates and timestamp are
     * those of this object's creation, not of the read.
     */
    override val searchParams = SearchParamsValue(delegate, KEY_SEARCH_PARAMS, defaultSearchParams())
    override val lastSearchSearchParams = SearchParamsValue(delegate, KEY_LAST_SEARCH_SEARCH_PARAMS, defaultSearchParams())

    internal companion object {
        // Saved params live under these keys; changing a key loses what was saved under it.
        const val KEY_SEARCH_PARAMS = "SDK_SEARCH_PARAMS"
        const val KEY_LAST_SEARCH_SEARCH_PARAMS = "SDK_LAST_SEARCH_SEARCH_PARAMS"

        /**
         * No destination yet (the user's location, not known yet): one night from tomorrow for two
         * adults, in the locale's currency.
         */
        fun defaultSearchParams(): SearchParams {
            // Check-in is tomorrow and check-out the day after: for an object made on day 10, the
            // default is day 11 to day 12, one night.
            val checkIn = LocalDate.now().plusDays(1)
            return SearchParams(
                destinationData = DestinationData.MapPoint(DestinationType.USER_LOCATION, Coordinates(0.0, 0.0)),
                calendarData = CalendarData(checkIn, checkIn.plusDays(1)),
                guestsData = GuestsData(adults = 2, kids = emptyList()),
                additionalData = AdditionalData(LocaleUtils.defaultCurrency()),
                timestamp = System.currentTimeMillis(),
            )
        }
    }
}
