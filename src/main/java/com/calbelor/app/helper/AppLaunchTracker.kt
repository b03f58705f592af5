/*
 * Holds one in-memory flag that stays false until onAppLaunchedAsExpected sets it; nothing here
 * resets or persists it.
 */
package com.calbelor.app.helper

class AppLaunchTracker {

    private var appLaunchedAsExpected: Boolean = false

    fun onAppLaunchedAsExpected() {
        appLaunchedAsExpected = true
    }

    fun isAppLaunchedAsExpected(): Boolean {
        return appLaunchedAsExpected
    }
}
