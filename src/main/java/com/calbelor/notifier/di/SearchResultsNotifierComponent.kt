/*
 * Declares the component that exposes the search-finished notifier and keeps one built instance in
 * its companion for global access.
 */
package com.calbelor.notifier.di

import com.calbelor.analytics.search.SearchAnalyticsApi
import com.calbelor.app.ApplicationApi
import com.calbelor.notifier.SearchResultsNotifier
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component
import javax.inject.Singleton

/**
 * The search-finished notice, over the search and the app's foreground state.
 */
@Component(
    dependencies = [ApplicationApi::class, CalbelorSdkApi::class, CoreUtilsApi::class, SearchAnalyticsApi::class]
)
@Singleton
interface SearchResultsNotifierComponent {

    fun searchResultsNotifier(): SearchResultsNotifier

    companion object {
        /**
         * Must be set through init before get is called.
         */
        lateinit var instance: SearchResultsNotifierComponent

        /**
         * Builds a new component from the four dependency interfaces. A second call replaces the
         * stored one, so later get calls return a different notifier than earlier calls did.
         */
        fun init(
            applicationApi: ApplicationApi,
            calbelorSdkApi: CalbelorSdkApi,
            coreUtilsApi: CoreUtilsApi,
            searchAnalyticsApi: SearchAnalyticsApi
        ) {
            instance = DaggerSearchResultsNotifierComponent.builder()
                .applicationApi(applicationApi)
                .calbelorSdkApi(calbelorSdkApi)
                .coreUtilsApi(coreUtilsApi)
                .searchAnalyticsApi(searchAnalyticsApi)
                .build()
        }

        /**
         * Throws UninitializedPropertyAccessException if init has not run.
         */
        fun get(): SearchResultsNotifierComponent = instance
    }
}
