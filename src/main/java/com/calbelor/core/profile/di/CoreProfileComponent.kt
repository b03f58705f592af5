/*
 * A Dagger component for the profile part, kept as one process-wide instance. init builds it from
 * the host's dependencies and replaces any earlier instance. get throws
 * UninitializedPropertyAccessException until init has run.
 */
package com.calbelor.core.profile.di

import com.calbelor.core.profile.CoreProfileApi
import dagger.Component
import javax.inject.Singleton

@Component(
    dependencies = [CoreProfileDependencies::class],
    modules = [CoreProfileModule::class]
)
@Singleton
interface CoreProfileComponent : CoreProfileApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: CoreProfileComponent

        fun init(coreProfileDependencies: CoreProfileDependencies) {
            instance = DaggerCoreProfileComponent.builder()
                .coreProfileDependencies(coreProfileDependencies)
                .build()
        }

        fun get(): CoreProfileComponent = instance
    }
}
