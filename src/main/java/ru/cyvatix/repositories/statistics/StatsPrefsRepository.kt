package ru.cyvatix.repositories.statistics

import android.content.SharedPreferences

/**
 * Persisted flags and times that the statistics reports depend on.
 */
class StatsPrefsRepository(private val prefs: SharedPreferences) {

    var isAppsflyerTracked: Boolean
        get() = prefs.getBoolean(APPSFLYER_TRACKED, false)
        set(value) = prefs.edit().putBoolean(APPSFLYER_TRACKED, value).apply()

    var isFirstLaunchTracked: Boolean
        get() = prefs.getBoolean(FIRST_LAUNCH_TRACKED, false)
        set(value) = prefs.edit().putBoolean(FIRST_LAUNCH_TRACKED, value).apply()

    /**
     * Milliseconds since the epoch; 0 before saveFirstLaunchTime has run.
     */
    val firstLaunchTime: Long
        get() = prefs.getLong(FIRST_LAUNCH_TIME, 0L)

    /**
     * Only the first launch's time is kept; later calls leave it.
     */
    fun saveFirstLaunchTime() {
        if (!prefs.contains(FIRST_LAUNCH_TIME)) {
            prefs.edit().putLong(FIRST_LAUNCH_TIME, System.currentTimeMillis()).apply()
        }
    }

    /**
     * Counts and times that decide when the app asks to be rated.
     */
    val appLaunchesCount: Int
        get() = prefs.getInt(APP_LAUNCHES_COUNT, 0)

    val searchesCount: Int
        get() = prefs.getInt(SEARCHES_COUNT, 0)

    val ticketViewsCount: Int
        get() = prefs.getInt(TICKET_VIEWS_COUNT, 0)

    /**
     * Milliseconds since the epoch; 0 before the rate dialog was first scheduled.
     */
    var lastRateDialogShowTime: Long
        get() = prefs.getLong(LAST_RATE_DIALOG_SHOW_TIME, 0L)
        set(value) = prefs.edit().putLong(LAST_RATE_DIALOG_SHOW_TIME, value).apply()

    var isRateDialogDisabled: Boolean
        get() = prefs.getBoolean(RATE_DIALOG_DISABLED, false)
        set(value) = prefs.edit().putBoolean(RATE_DIALOG_DISABLED, value).apply()

    /**
     * Where the search's origin was picked; a swap of the places makes it unknown.
     */
    fun resetOriginSource() = prefs.edit().remove(ORIGIN_SOURCE).apply()

    fun resetDestinationSource() = prefs.edit().remove(DESTINATION_SOURCE).apply()

    companion object {
        const val ORIGIN_SOURCE = "stats_origin_source"
        const val DESTINATION_SOURCE = "stats_destination_source"
        const val APPSFLYER_TRACKED = "stats_appsflyer_tracked"
        const val FIRST_LAUNCH_TRACKED = "stats_first_launch_tracked"
        const val FIRST_LAUNCH_TIME = "stats_first_launch_time"
        const val APP_LAUNCHES_COUNT = "stats_app_launches_count"
        const val SEARCHES_COUNT = "stats_searches_count"
        const val TICKET_VIEWS_COUNT = "stats_ticket_views_count"
        const val LAST_RATE_DIALOG_SHOW_TIME = "stats_last_rate_dialog_show_time"
        const val RATE_DIALOG_DISABLED = "stats_rate_dialog_disabled"
    }
}
