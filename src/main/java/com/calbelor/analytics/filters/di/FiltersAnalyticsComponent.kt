/*
 * Declares the filters analytics container, which has no dependencies, and keeps one built
 * instance in its companion.
 */
package com.calbelor.analytics.filters.di

import com.calbelor.analytics.filters.FiltersAnalyticsApi
import dagger.Component
import javax.inject.Singleton

/**
 * The hotel filters' analytics.
 */
@Component
@Singleton
interface FiltersAnalyticsComponent : FiltersAnalyticsApi {

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: FiltersAnalyticsComponent

        /**
         * A repeated call replaces instance with a fresh container and fresh data.
         */
        fun init() {
            instance = DaggerFiltersAnalyticsComponent.builder().build()
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run.
         */
        fun get(): FiltersAnalyticsComponent = instance
    }
}
