/*
 * Exposes the filters analytics and its data to containers that depend on this one.
 */
package com.calbelor.analytics.filters

interface FiltersAnalyticsApi {

    fun filtersAnalytics(): FiltersAnalytics

    fun filtersAnalyticsData(): FiltersAnalyticsData
}
