/*
 * Persists the previous search's start time, finish time and stage as typed values over the app's
 * default shared preferences.
 */
package com.calbelor.analytics.search

import android.app.Application
import android.preference.PreferenceManager

import com.calbelor.analytics.AnalyticsValues

import io.pritavia.typedvalue.date.LocalDateTimeValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import javax.inject.Inject

class SearchAnalyticsPreferences @Inject constructor(app: Application) {

    /**
     * All three values share this delegate over the app-wide default preferences file, so their
     * keys must stay unique there.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    val previousSearchDate = LocalDateTimeValue(delegate, "PREVIOUS_SEARCH_DATE")
    val previousSearchFinishDate = LocalDateTimeValue(delegate, "PREVIOUS_SEARCH_FINISH_DATE")
    val previousSearchStage = AnalyticsValues.SearchStageValue(delegate, "PREVIOUS_SEARCH_STAGE")
}
