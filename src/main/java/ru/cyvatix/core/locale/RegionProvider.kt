/*
 * Queries the telephony service on every call and caches nothing; recommendedRegion layers the
 * locale fallback on top of systemRegion.
 */
package ru.cyvatix.core.locale

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Finds the user's region from the SIM card or the network, as an upper-case country code.
 */
class RegionProvider(private val app: Application) {

    /**
     * Null when neither the SIM nor the network tells a country.
     */
    fun systemRegion(): String? {
        // The safe cast yields null when no such service exists.
        val telephonyManager = app.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            ?: return null
        // Index 0 is the SIM code, so it is tried first. Locale.US stops a Turkish locale from
        // turning "in" into a dotted "İN".
        return listOf(telephonyManager.simCountryIso, telephonyManager.networkCountryIso)
            .firstOrNull { !it.isNullOrBlank() }
            ?.toUpperCase(Locale.US)
    }

    /**
     * The system region, else the country of the current locale (blank when it has none).
     */
    fun recommendedRegion(): String = systemRegion() ?: Locale.getDefault().country
}
