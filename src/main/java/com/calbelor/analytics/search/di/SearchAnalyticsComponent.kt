/*
 * Keeps one SearchAnalyticsComponent per process: init builds it over a BaseAnalyticsApi into a
 * lateinit property, and get returns it. Calling get before init throws
 * UninitializedPropertyAccessException.
 */
package com.calbelor.analytics.search.di

import com.calbelor.analytics.BaseAnalyticsApi
import com.calbelor.analytics.search.SearchAnalyticsApi
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel search's analytics, over the base trackers.
 */
@Component(dependencies = [BaseAnalyticsApi::class])
@Singleton
interface SearchAnalyticsComponent : SearchAnalyticsApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: SearchAnalyticsComponent

        /**
         * A second init replaces the instance, and the new one builds its own SearchAnalytics.
         */
        fun init(baseAnalyticsApi: BaseAnalyticsApi) {
            instance = DaggerSearchAnalyticsComponent.builder()
                .baseAnalyticsApi(baseAnalyticsApi)
                .build()
        }

        fun get(): SearchAnalyticsComponent = instance
    }
}
