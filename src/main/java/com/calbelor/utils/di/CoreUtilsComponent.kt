/*
 * Holds the one process-wide component. init builds it with the default CoreUtilsModule, and
 * calling get before init throws UninitializedPropertyAccessException.
 */
package com.calbelor.utils.di

import dagger.Component
import javax.inject.Singleton

@Component(
    dependencies = [CoreUtilsDependencies::class],
    modules = [CoreUtilsModule::class]
)
@Singleton
interface CoreUtilsComponent : CoreUtilsApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreUtilsComponent

        /**
         * A second init replaces instance; references taken earlier keep the old component.
         */
        fun init(coreUtilsDependencies: CoreUtilsDependencies) {
            instance = DaggerCoreUtilsComponent.builder()
                .coreUtilsDependencies(coreUtilsDependencies)
                .build()
        }

        fun get(): CoreUtilsComponent = instance
    }
}
