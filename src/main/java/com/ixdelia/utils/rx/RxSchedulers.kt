package com.ixdelia.utils.rx

import io.reactivex.Scheduler

/**
 * Schedulers behind an interface, so tests can swap them for immediate ones.
 */
interface RxSchedulers {

    /**
     * Main-thread scheduler.
     */
    fun ui(): Scheduler

    fun io(): Scheduler

    fun computation(): Scheduler
}
