/*
 * Builds the Dagger graph for the developer module from host dependencies plus a ready
 * availability object, and keeps the built graph in a process-wide static for later lookup.
 */
package com.calbelor.core.developer.di

import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component(
    dependencies = [CoreDeveloperDependencies::class],
    modules = [CoreDeveloperModule::class]
)
@Singleton
interface CoreDeveloperComponent : CoreDeveloperApi {
    @Component.Builder
    interface Builder {

        fun coreDeveloperDependencies(dependencies: CoreDeveloperDependencies): Builder

        /**
         * The availability object is passed in ready-made rather than built by the graph.
         */
        @BindsInstance
        fun bindDeveloperFeatureAvailability(featureAvailability: DeveloperFeatureAvailability): Builder

        fun build(): CoreDeveloperComponent

    }

    companion object {
        /**
         * Set only by init; reading it, directly or through get, before init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: CoreDeveloperComponent

        fun init(
            coreDeveloperDependencies: CoreDeveloperDependencies,
            availability: DeveloperFeatureAvailability,
        ) {
            instance = DaggerCoreDeveloperComponent.builder()
                .coreDeveloperDependencies(coreDeveloperDependencies)
                .bindDeveloperFeatureAvailability(availability)
                .build()
        }

        fun get(): CoreDeveloperApi = instance
    }

}
