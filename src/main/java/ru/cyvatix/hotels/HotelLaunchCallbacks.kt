package ru.cyvatix.hotels

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calbelor.app.helper.AppLaunchTracker
import com.calbelor.app.preferences.AppPreferences
import ru.cyvatix.ui.activity.MainActivity

/**
 * Tells the hotel part of the app's fresh starts: a [MainActivity] made anew (not restored) is a
 * launch as expected and one more session.
 */
class HotelLaunchCallbacks(
    private val appLaunchTracker: AppLaunchTracker,
    private val appPreferences: AppPreferences
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity && savedInstanceState == null) {
            appLaunchTracker.onAppLaunchedAsExpected()
            appPreferences.sessionsCount.increment()
        }
    }

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
