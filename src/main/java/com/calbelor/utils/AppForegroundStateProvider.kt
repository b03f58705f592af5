/*
 * Counts started activities through lifecycle callbacks registered once at construction, and
 * pushes whether that count is above zero into a behavior relay on every change. isInForeground
 * reads the relay's latest value, while observe subscribes and drops consecutive repeats.
 */
package com.calbelor.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppForegroundStateProvider @Inject constructor(
    application: Application
) {
    private var startedActivityCount = 0
        set(value) {
            field = value
            // Emits on each change, so counts going 0, 1, 2, 1 emit true three times.
            foregroundStateStream.accept(value > 0)
        }

    val foregroundStateStream = BehaviorRelay.create<Boolean>()

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivityCount += 1
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount -= 1
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    /**
     * Until the first activity start the relay holds no value, so this returns false.
     */
    fun isInForeground(): Boolean = foregroundStateStream.value ?: false

    /**
     * A new subscriber first receives the latest value, if there is one.
     */
    fun observe(): Observable<Boolean> =
        foregroundStateStream.distinctUntilChanged()
}
