/*
 * Holds the app's one search component. init builds it from CoreSearchDependencies and get returns
 * it, so callers can reach the progress bar interactor and the two price formatters that
 * CoreSearchApi declares.
 */
package com.calbelor.core.search.di

import com.calbelor.core.search.CoreSearchApi
import dagger.Component
import javax.inject.Singleton

/**
 * The search's progress bar and its price formatters.
 */
@Component(
    dependencies = [CoreSearchDependencies::class],
    modules = [CoreSearchModule::class]
)
@Singleton
interface CoreSearchComponent : CoreSearchApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreSearchComponent

        fun init(coreSearchDependencies: CoreSearchDependencies) {
            instance = DaggerCoreSearchComponent.builder()
                .coreSearchDependencies(coreSearchDependencies)
                .build()
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run.
         */
        fun get(): CoreSearchComponent = instance
    }
}
