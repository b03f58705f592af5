package ru.cyvatix.preferences

import android.app.Application
import android.preference.PreferenceManager
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

/**
 * The flight app's settings, kept in the app's default SharedPreferences.
 */
class AppPreferences(app: Application) {

    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    /**
     * Blank until a region is detected or chosen.
     */
    val appRegion = StringValue(delegate, APP_REGION)

    val currency = StringValue(delegate, CURRENCY)

    companion object {
        // Persisted keys: renaming one drops the values already stored.
        const val APP_REGION = "app_region"
        const val CURRENCY = "currency"
    }
}
