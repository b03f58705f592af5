/*
 * Receives the app's general tag-manager events; pushGeneralEvent only writes the event name to
 * Timber's debug log.
 */
package ru.cyvatix.analytics

import android.app.Application
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.utils.AppBuildInfo
import timber.log.Timber

/**
 * Pushes events to the tag manager. The tag manager's SDK is not in the build, so the events are
 * only logged.
 */
class GtmManager(
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val appBuildInfo: AppBuildInfo
) {

    fun pushGeneralEvent(event: String) {
        Timber.d("GTM general event %s", event)
    }
}
