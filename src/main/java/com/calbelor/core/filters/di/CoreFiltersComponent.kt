/*
 * Builds the filters component from four parent APIs and keeps it in a process-wide holder. get
 * reads a lateinit property, so calling it before init throws
 * UninitializedPropertyAccessException. Calling init again replaces the stored component, and
 * objects scoped to the earlier one are no longer reachable through get.
 */
package com.calbelor.core.filters.di

import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.sdk.CalbelorSdkApi
import dagger.Component
import javax.inject.Singleton

/**
 * The filters and sort of the hotel searches, and the stored snapshot of the previous search's
 * filters.
 */
@Component(
    dependencies = [ApplicationApi::class, CoreProfileApi::class, CoreDeveloperApi::class, CalbelorSdkApi::class],
    modules = [CoreFiltersModule::class]
)
/**
 * Singleton bindings in the module live as long as one component instance, so each call to init
 * gives a fresh set.
 */
@Singleton
interface CoreFiltersComponent : CoreFiltersApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreFiltersComponent

        fun init(
            applicationApi: ApplicationApi,
            coreProfileApi: CoreProfileApi,
            coreDeveloperApi: CoreDeveloperApi,
            calbelorSdkApi: CalbelorSdkApi
        ) {
            // All four parents are required by the builder; building with one missing throws
            // IllegalStateException.
            instance = DaggerCoreFiltersComponent.builder()
                .applicationApi(applicationApi)
                .coreProfileApi(coreProfileApi)
                .coreDeveloperApi(coreDeveloperApi)
                .calbelorSdkApi(calbelorSdkApi)
                .build()
        }

        fun get(): CoreFiltersComponent = instance
    }
}
