/*
 * Declares the network component over seven holder APIs. Dagger makes the module itself when the
 * builder is not given one, because it has a no-argument constructor. Every value is read again
 * from its holder on each request, with nothing kept between calls.
 */
package com.calbelor.dependencies.impl

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.api.di.NetworkDependencies
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.calbelor.core.developer.CoreDeveloperApi
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * Hands the network layer the app, its schedulers, keys and developer settings, and adapts the
 * analytics and the profile's JWT to what the network asks for.
 */
@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        NetworkKeysApi::class,
        BaseAnalyticsApi::class,
        AppAnalyticsApi::class,
        CoreDeveloperApi::class,
        CoreProfileApi::class
    ],
    modules = [AdditionalNetworkDependenciesModule::class]
)
interface NetworkDependenciesComponent : NetworkDependencies
