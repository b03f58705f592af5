/*
 * Uses Dagger @Binds to bind each public interface to its internal implementation, so callers
 * receive AuthProcessor, AccountDataSynchronizer and FavoritesSynchronizer without seeing the
 * implementation classes.
 */
package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.CalbelorAuthProcessor
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.account.sync.synchronizer.AccountDataSynchronizerImpl
import com.calbelor.core.account.sync.synchronizer.FavoritesSynchronizerImpl
import com.calbelor.core.auth.processor.AuthProcessor
import dagger.Binds
import dagger.Module

@Module
internal interface CoreAccountDataSyncModule {

    @Binds
    fun bindAuthProcessor(impl: CalbelorAuthProcessor): AuthProcessor

    @Binds
    fun provideDataSynchronizer(impl: AccountDataSynchronizerImpl): AccountDataSynchronizer

    @Binds
    fun provideFavoritesSynchronizer(impl: FavoritesSynchronizerImpl): FavoritesSynchronizer
}
