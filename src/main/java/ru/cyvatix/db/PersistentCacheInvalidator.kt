/*
 * invalidateAll removes only the places update-time preference; the places rows themselves are not
 * deleted here.
 */
package ru.cyvatix.db

import javax.inject.Inject
import ru.cyvatix.preferences.AppPreferences

/**
 * Drops the app data kept for the previous region, so it is loaded again for the new one.
 */
class PersistentCacheInvalidator @Inject constructor(private val appPreferences: AppPreferences) {

    /**
     * The places data is fetched in full again on its next update.
     */
    fun invalidateAll() {
        appPreferences.placesDBLastUpdateTime.remove()
    }
}
