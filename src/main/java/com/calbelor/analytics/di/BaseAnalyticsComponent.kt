/*
 * Declares the base analytics container. Its builder takes two APIs plus two objects bound
 * directly, and its companion keeps the one built container for the app.
 */
package com.calbelor.analytics.di

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.api.di.NetworkKeysApi
import com.calbelor.app.ApplicationApi
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.AppsFlyer
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel part's trackers. The app hands in its one Amplitude client and its one AppsFlyer; the
 * network keys give the token.
 */
@Component(
    dependencies = [ApplicationApi::class, NetworkKeysApi::class],
    modules = [BaseAnalyticsModule::class]
)
@Singleton
interface BaseAnalyticsComponent : BaseAnalyticsApi {

    @Component.Builder
    interface Builder {

        fun applicationApi(applicationApi: ApplicationApi): Builder

        fun networkKeysApi(networkKeysApi: NetworkKeysApi): Builder

        /**
         * BindsInstance puts this very object in the graph, so every tracker that needs a client
         * gets this one.
         */
        @BindsInstance
        fun amplitudeClient(amplitudeClient: AmplitudeClient): Builder

        @BindsInstance
        fun appsFlyer(appsFlyer: AppsFlyer): Builder

        /**
         * Fails if any of the four inputs was not set.
         */
        fun build(): BaseAnalyticsComponent
    }

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: BaseAnalyticsComponent

        /**
         * The caller builds the container and passes it in, unlike the app analytics; a second
         * call replaces the stored container.
         */
        fun init(component: BaseAnalyticsComponent) {
            instance = component
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run.
         */
        fun get(): BaseAnalyticsComponent = instance
    }
}
