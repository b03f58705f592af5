/*
 * Built with the preferences, then install() puts it in front of the default handler that existed
 * when it was built. Each crash writes the time under APP_CRASH_TIMESTAMP, and appCrashTimestamp
 * reads it back on a later launch.
 */
package ru.cyvatix.utils

import android.content.SharedPreferences

/**
 * Records the time of the app's last crash, then lets the handler that was there before it deal
 * with the crash.
 */
class AppCrashHandler(private val prefs: SharedPreferences) : Thread.UncaughtExceptionHandler {

    /**
     * Taken when the object is built, not at install(), so the chain is whatever handler was the
     * default at that moment.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Milliseconds since the epoch; 0 when the app has never crashed.
     */
    val appCrashTimestamp: Long
        get() = prefs.getLong(APP_CRASH_TIMESTAMP, 0L)

    /**
     * Makes this the handler of every thread's uncaught exceptions.
     */
    fun install() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Written at once: the process ends right after.
        prefs.edit().putLong(APP_CRASH_TIMESTAMP, System.currentTimeMillis()).commit()
        previousHandler?.uncaughtException(thread, throwable)
    }

    companion object {
        const val APP_CRASH_TIMESTAMP = "app_crash_timestamp"
    }
}
