/*
 * Backs every AppPreferences value with the application's default SharedPreferences through one
 * shared PreferenceDelegate, so all values read and write the same store under the string keys in
 * the companion. The three deeplink strings use ExpirationStringValue, which reports an empty
 * string once its last write is older than the given lifetime.
 */
package com.calbelor.app.preferences

import android.app.Application
import android.preference.PreferenceManager

import com.calbelor.app.preferences.value.ExpirationStringValue

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope keeps one delegate and one set of value objects for the whole component.
 */
@Singleton
class AppPreferencesImpl @Inject constructor(app: Application) : AppPreferences {

    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val sessionsCount = IntValue(delegate, SESSIONS_COUNT, 0)
    override val searchCount = IntValue(delegate, SEARCH_COUNT, 0)

    override val addToFavoriteToastShown = BoolValue(delegate, ADD_FAVORITE_TOAST_SHOWN)
    override val showResultsSwipeHintAnimation =
        BoolValue(delegate, SHOW_RESULT_SWIPE_HINT_ANIMATION, true)

    override val urlSource = StringValue(delegate, URL_SOURCE)
    /**
     * The marker stays readable for 30 days after its last write, while the HLS and UTM values use
     * the 7-day default below.
     */
    override val deeplinkMarker = ExpirationStringValue(delegate, DEEPLINK_MARKER, DEEPLINK_MARKER_EXPIRATION)
    override val deeplinkHls = ExpirationStringValue(delegate, DEEPLINK_HLS, DEEPLINK_DEFAULT_EXPIRATION)
    override val deeplinkUtmDetails = ExpirationStringValue(delegate, DEEPLINK_UTM_DETAILS, DEEPLINK_DEFAULT_EXPIRATION)

    companion object {
        const val SESSIONS_COUNT = "SESSIONS_COUNT"
        const val SEARCH_COUNT = "SEARCH_COUNT"
        const val ADD_FAVORITE_TOAST_SHOWN = "ADD_FAVORITE_TOAST_SHOWN"
        const val SHOW_RESULT_SWIPE_HINT_ANIMATION = "SHOW_RESULT_SWIPE_HINT_ANIMATION"
        const val URL_SOURCE = "URL_SOURCE"
        const val DEEPLINK_MARKER = "DEEPLINK_MARKER"
        // 30 days in milliseconds is 2,592,000,000, the same unit as the System.currentTimeMillis
        // clock ExpirationStringValue compares against.
        val DEEPLINK_MARKER_EXPIRATION = TimeUnit.DAYS.toMillis(30)
        const val DEEPLINK_HLS = "DEEPLINK_HLS"
        const val DEEPLINK_UTM_DETAILS = "DEEPLINK_UTM_DETAILS"
        // 7 days is 604,800,000 ms.
        val DEEPLINK_DEFAULT_EXPIRATION = TimeUnit.DAYS.toMillis(7)
    }
}
