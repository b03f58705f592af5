/*
 * Builds a singleton Dagger component that supplies the caller-provided AuthFeatureAvailability
 * through CoreAuthApi, and keeps one shared instance in the companion.
 */
package com.calbelor.core.auth.di

import com.calbelor.core.auth.CoreAuthApi
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component
@Singleton
interface CoreAuthComponent : CoreAuthApi {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun bindAuthFeatureAvailability(impl: AuthFeatureAvailability): Builder

        fun build(): CoreAuthComponent
    }

    companion object {
        /**
         * init must run before get, or reading this lateinit property throws
         * UninitializedPropertyAccessException; calling init again replaces the instance.
         */
        lateinit var instance: CoreAuthComponent

        fun init(authAvailability: AuthFeatureAvailability) {
            instance = DaggerCoreAuthComponent.builder()
                .bindAuthFeatureAvailability(authAvailability)
                .build()
        }

        fun get(): CoreAuthComponent = instance
    }
}
