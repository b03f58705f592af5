/*
 * Exposes the app analytics objects a container holds, so that other containers can depend on
 * them.
 */
package com.calbelor.analytics.app

interface AppAnalyticsApi {

    fun appAnalytics(): AppAnalytics

    fun appAnalyticsData(): AppAnalyticsData

    fun appAnalyticsInteractor(): AppAnalyticsInteractor
}
