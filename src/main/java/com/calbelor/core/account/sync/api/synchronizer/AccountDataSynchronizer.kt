/*
 * Contract for account settings: a one-shot initial sync returned as a Completable, plus an
 * ongoing sync start.
 */
package com.calbelor.core.account.sync.api.synchronizer

import io.reactivex.Completable

interface AccountDataSynchronizer {
    fun synchronizeInitialAccountSettings(): Completable
    fun startSync()
}
