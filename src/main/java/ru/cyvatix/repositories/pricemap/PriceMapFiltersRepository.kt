/*
 * Keeps the price map's origin under a single key in the injected SharedPreferences and reads it
 * back with a caller-given fallback.
 */
package ru.cyvatix.repositories.pricemap

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The price map's filters; only the origin, which the widget shares, is here.
 */
class PriceMapFiltersRepository @Inject constructor(private val preferences: SharedPreferences) {

    fun saveOrigin(origin: String) {
        preferences.edit().putString(ORIGIN, origin).apply()
    }

    /**
     * Gives defaultOrigin when nothing was saved; apply() in saveOrigin updates memory at once, so
     * a load right after sees the new value.
     */
    fun loadOrigin(defaultOrigin: String): String = preferences.getString(ORIGIN, null) ?: defaultOrigin

    private companion object {
        const val ORIGIN = "price_map_origin"
    }
}
