package com.calbelor.core.account.sync.di

import com.calbelor.core.account.sync.api.CoreAccountDataSyncApi
import dagger.Component
import javax.inject.Singleton

/**
 * The sign-in's processor and the account settings and favourites synchronizers, one of each.
 */
@Component(
    dependencies = [CoreAccountDataSyncDependencies::class],
    modules = [CoreAccountDataSyncModule::class]
)
@Singleton
interface CoreAccountDataSyncComponent : CoreAccountDataSyncApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreAccountDataSyncComponent

        fun init(coreAccountDataSyncDependencies: CoreAccountDataSyncDependencies) {
            instance = DaggerCoreAccountDataSyncComponent.builder()
                .coreAccountDataSyncDependencies(coreAccountDataSyncDependencies)
                .build()
        }

        fun get(): CoreAccountDataSyncComponent = instance
    }
}
