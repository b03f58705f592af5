/*
 * Declares the app analytics container, which is built from the application API and the base
 * analytics API, and keeps one instance in a static slot for the rest of the app.
 */
package com.calbelor.analytics.app.di

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.app.AppAnalyticsApi
import com.calbelor.app.ApplicationApi
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel part's app-wide analytics, over the base trackers.
 */
@Component(
    dependencies = [ApplicationApi::class, BaseAnalyticsApi::class],
    modules = [AppAnalyticsModule::class]
)
@Singleton
interface AppAnalyticsComponent : AppAnalyticsApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: AppAnalyticsComponent

        /**
         * Calling init again builds a new container and replaces instance, so objects already
         * handed out stay with the old container.
         */
        fun init(applicationApi: ApplicationApi, baseAnalyticsApi: BaseAnalyticsApi) {
            instance = DaggerAppAnalyticsComponent.builder()
                .applicationApi(applicationApi)
                .baseAnalyticsApi(baseAnalyticsApi)
                .build()
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run.
         */
        fun get(): AppAnalyticsComponent = instance
    }
}
