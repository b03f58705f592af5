/*
 * Public surface of the account-sync component: it exposes the auth processor and both
 * synchronizers, whose implementations are bound in CoreAccountDataSyncModule.
 */
package com.calbelor.core.account.sync.api

import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.processor.AuthProcessor

interface CoreAccountDataSyncApi {
    fun authProcessor(): AuthProcessor
    fun accountDataSynchronizer(): AccountDataSynchronizer
    fun favoritesSynchronizer(): FavoritesSynchronizer
}
