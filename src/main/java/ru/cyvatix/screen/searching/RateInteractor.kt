/*
 * Decides whether to ask the user to rate the app and records the outcome in stats preferences.
 * The dialog is shown only when several conditions hold: no crash in the last day, no permanent
 * opt-out, and enough launches, searches and ticket views. At least seven days must also have
 * passed since the stored show time, and the build must be non-SDK with rating enabled.
 * scheduleRateDialogDisplay restarts that seven-day clock, and sendAppRate reports the rating and
 * turns off future prompts.
 */
package ru.cyvatix.screen.searching

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.AppCrashHandler

class RateInteractor @Inject constructor(
    private val prefs: StatsPrefsRepository,
    private val appBuildInfo: AppBuildInfo,
    private val appCrashHandler: AppCrashHandler,
    private val statsInteractor: SearchingStatsInteractor
) {
    val isTimeToRemindRate: Boolean
        get() = System.currentTimeMillis() - prefs.lastRateDialogShowTime >= RATE_REMIND_TIME_INTERVAL

    /**
     * True when the stored crash timestamp is less than 86,400,000 ms before now.
     */
    fun doesAppCrashedLastDay(): Boolean =
        (System.currentTimeMillis() - appCrashHandler.appCrashTimestamp) < ONE_DAY

    val isNeedToShowRateDialog: Boolean
        get() = !doesAppCrashedLastDay()
            && !prefs.isRateDialogDisabled
            && checkShowCondition()
            && isTimeToRemindRate
            && appBuildInfo.ratingFeaturesEnabled
            && appBuildInfo.appType !== BuildInfo.AppType.SDK

    /**
     * Example: 2 launches, 5 searches and 1 ticket view pass; 4 searches fail.
     */
    fun checkShowCondition(): Boolean {
        return prefs.appLaunchesCount >= LAUNCHES_THRESHOLD
            && prefs.searchesCount >= SEARCHES_THRESHOLD
            && prefs.ticketViewsCount >= TICKET_VIEWS_THRESHOLD
    }

    fun scheduleRateDialogDisplay() {
        prefs.lastRateDialogShowTime = System.currentTimeMillis()
    }

    fun disableRateDialog() {
        prefs.isRateDialogDisabled = true
    }

    fun sendAppRate(rate: Int) {
        statsInteractor.sendAppRateEvent(rate)
        disableRateDialog()
    }

    companion object {
        const val ONE_DAY = 24 * 60 * 60 * 1000
        /**
         * Equals 604,800,000 ms, which still fits in Int.
         */
        const val RATE_REMIND_TIME_INTERVAL = 7 * ONE_DAY
        const val LAUNCHES_THRESHOLD = 2
        const val SEARCHES_THRESHOLD = 5
        const val TICKET_VIEWS_THRESHOLD = 1
        const val BUY_TRANSITIONS_THRESHOLD = 1
    }
}
