/*
 * Declares a Dagger component that builds the auth feature's dependencies from four upstream API
 * components plus an AuthProcessor instance. Dagger requires every declared dependency to be set
 * on the builder before build() is called.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.api.di.NetworkApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.feature.auth.di.AuthFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [],
    dependencies = [
        ApplicationApi::class,
        BaseAnalyticsApi::class,
        NetworkApi::class,
        CoreUtilsApi::class
    ]
)
interface AuthFeatureDependenciesComponent : AuthFeatureDependencies {

    @Component.Builder
    interface Builder {
        fun applicationApi(api: ApplicationApi): Builder
        fun baseAnalyticsApi(api: BaseAnalyticsApi): Builder
        fun networkApi(api: NetworkApi): Builder
        fun coreUtilsApi(api: CoreUtilsApi): Builder
        /**
         * Binds the caller's AuthProcessor directly into the graph, so the feature receives that
         * same object.
         */
        @BindsInstance
        fun bindAuthProcessor(authProcessor: AuthProcessor): Builder

        fun build(): AuthFeatureDependenciesComponent
    }
}
