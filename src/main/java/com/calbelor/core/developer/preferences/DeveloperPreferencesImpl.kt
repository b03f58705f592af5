/*
 * Keeps developer overrides in the app's default shared preferences, wrapping each setting in a
 * typed value that pairs one shared PreferenceDelegate with a string key and, for two settings, a
 * default. Dagger creates it from the Application and, being singleton-scoped, reuses one instance
 * per component so every reader sees the same value objects.
 */
package com.calbelor.core.developer.preferences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.core.developer.CalbelorPlatforms
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeveloperPreferencesImpl @Inject constructor(
    app: Application,
) : DeveloperPreferences {

    /**
     * One delegate over the default SharedPreferences file serves every value below, so these keys
     * must not clash with other entries in that same file.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * Falls back to the production base URL when nothing is stored, so a fresh install talks to
     * production until another URL is saved.
     */
    override val apiUrl: StringValue = StringValue(delegate, URL_API, CalbelorPlatforms.PROD_URL)

    /**
     * The default of 50 applies until a different threshold is stored.
     */
    override val medianUserLanguagePercentageThreshold: IntValue =
        IntValue(delegate, MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD, 50)

    override val forceABValue: StringValue = StringValue(delegate, FORCE_AB_AVAILABILITY_CHECK)

    override val forceMarkerValue: StringValue = StringValue(delegate, FORCE_MARKER_CHECK)

    override val forceFinalResults: BoolValue = BoolValue(delegate, FORCE_FINAL_RESULTS)

    override val forceLiveResults: BoolValue = BoolValue(delegate, FORCE_LIVE_RESULTS)

    override val shortBrowserPredictedTimeouts: BoolValue = BoolValue(delegate, SHORT_PREDICTED_TIME)

    override val forceShowResultsSwipeHintAnimation: BoolValue =
        BoolValue(delegate, FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION)

    override val forceShowBedTypes: BoolValue = BoolValue(delegate, FORCE_SHOW_BED_TYPES)

    override val hideGateLogosOnProgress: BoolValue = BoolValue(delegate, HIDE_GATE_LOGOS_PROGRESS)

    override val enableMemoryLeaksDetection: BoolValue = BoolValue(delegate, ENABLE_MEMORY_LEAKS_DETECTION)

    override val showHotelListItemDebugView: BoolValue = BoolValue(delegate, SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW)

    companion object {
        // Each string is the stored key; changing one leaves values saved under the old key
        // unread.
        const val URL_API = "URL_API"
        const val MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD = "MEDIAN_USER_LANGUAGE_PERCENTAGE_THRESHOLD"
        const val FORCE_AB_AVAILABILITY_CHECK = "FORCE_AB_AVAILABILITY_CHECK"
        const val FORCE_MARKER_CHECK = "FORCE_MARKER_CHECK"
        const val FORCE_FINAL_RESULTS = "FORCE_FINAL_RESULTS"
        const val FORCE_LIVE_RESULTS = "FORCE_LIVE_RESULTS"
        const val SHORT_PREDICTED_TIME = "SHORT_PREDICTED_TIME"
        const val FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION =
            "FORCE_SHOW_RESULTS_SWIPE_HINT_ANIMATION"
        const val FORCE_SHOW_BED_TYPES = "FORCE_SHOW_BED_TYPES"
        const val HIDE_GATE_LOGOS_PROGRESS = "HIDE_GATE_LOGOS_PROGRESS"
        const val ENABLE_MEMORY_LEAKS_DETECTION = "ENABLE_MEMORY_LEAKS_DETECTION"
        const val SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW = "SHOW_HOTEL_LIST_ITEM_DEBUG_VIEW"
    }

}
