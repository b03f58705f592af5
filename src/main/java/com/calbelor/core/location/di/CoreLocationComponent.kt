/*
 * A Dagger component for the location part, kept as one process-wide instance. init builds it from
 * the host's dependencies with a default module and replaces any earlier instance. get throws
 * UninitializedPropertyAccessException until init has run.
 */
package com.calbelor.core.location.di

import com.calbelor.core.location.CoreLocationApi
import dagger.Component
import javax.inject.Singleton

@Component(
    dependencies = [CoreLocationDependencies::class],
    modules = [CoreLocationModule::class]
)
@Singleton
interface CoreLocationComponent : CoreLocationApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreLocationComponent

        fun init(coreLocationDependencies: CoreLocationDependencies) {
            instance = DaggerCoreLocationComponent.builder()
                .coreLocationDependencies(coreLocationDependencies)
                .build()
        }

        fun get(): CoreLocationComponent = instance
    }
}
