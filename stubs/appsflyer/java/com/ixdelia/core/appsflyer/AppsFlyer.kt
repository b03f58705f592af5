// Stand-in for the app's AppsFlyer wrapper: the AppsFlyer SDK is not served here and its
// attribution service can't be had. The AppsFlyer UID is made on the device the first time it is
// read and kept in SharedPreferences; the conversion data always reports an organic install (no
// attribution), handed to each listener at once when it registers. Tracked in-app events are not
// sent: they are kept, in order, so that they can be read back.
package com.ixdelia.core.appsflyer

import android.app.Application
import android.content.Context
import java.util.Random
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppsFlyer @Inject constructor(
    application: Application
) {

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * In the SDK's form: the time of the first read in milliseconds, a dash and a random number.
     */
    val appsFlyerUID: String
        get() = preferences.getString(UID, null)
            ?: "${System.currentTimeMillis()}-${Random().nextLong() and Long.MAX_VALUE}"
                .also { preferences.edit().putString(UID, it).apply() }

    private val events = mutableListOf<Pair<String, Map<String, Any>>>()

    /**
     * The in-app events tracked so far, oldest first, by the SDK's event and parameter names.
     */
    val trackedEvents: List<Pair<String, Map<String, Any>>>
        @Synchronized get() = events.toList()

    @Synchronized
    fun trackEvent(event: AppsFlyerEvent, values: Map<AppsFlyerParam, Any>) {
        events.add(event.eventName to values.mapKeys { it.key.paramName })
    }

    fun registerConversionListener(listener: ConversionListener) {
        val firstLaunch = !preferences.getBoolean(CONVERSION_DELIVERED, false)
        preferences.edit().putBoolean(CONVERSION_DELIVERED, true).apply()
        // Delivered synchronously before registering returns; the AppsFlyer SDK delivers
        // conversion data later, once its server answers.
        listener.onConversionDataSuccess(
            mapOf(
                "af_status" to "Organic",
                "af_message" to "organic install",
                "is_first_launch" to firstLaunch
            )
        )
    }

    /**
     * Receives the install's conversion data, as the SDK's conversion listener does.
     */
    interface ConversionListener {

        fun onConversionDataSuccess(conversionData: Map<String, Any>)

        /**
         * Never called in this stub; the SDK reports a failed conversion fetch through its
         * counterpart.
         */
        fun onConversionDataFail(error: String)
    }

    private companion object {
        const val PREFERENCES_NAME = "appsflyer_stand_in"
        const val UID = "uid"
        const val CONVERSION_DELIVERED = "conversion_delivered"
    }
}
