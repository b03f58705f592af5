/*
 * Supplies the app's Rx schedulers: ui posts asynchronous messages to the main looper, while io
 * and computation are RxJava's shared pools. The RxAndroid hooks are installed only when this
 * object is first accessed.
 */
package com.ixdelia.utils.rx

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AppRxSchedulers : RxSchedulers {

    /**
     * Passing true posts async messages, which are not held behind looper sync barriers.
     */
    private val asyncMainThreadScheduler = AndroidSchedulers.from(
            Looper.getMainLooper(), true)

    init {
        // Route all RxAndroid main-thread scheduling through the async main-thread scheduler.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { asyncMainThreadScheduler }
        RxAndroidPlugins.setMainThreadSchedulerHandler { asyncMainThreadScheduler }
    }

    override fun ui(): Scheduler {
        return asyncMainThreadScheduler
    }

    override fun io(): Scheduler {
        return Schedulers.io()
    }

    override fun computation(): Scheduler {
        return Schedulers.computation()
    }
}
