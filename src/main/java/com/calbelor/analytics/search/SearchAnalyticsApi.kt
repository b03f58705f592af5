/*
 * Other containers read the search analytics and its data through these two getters.
 */
package com.calbelor.analytics.search

/**
 * The search's analytics, for the features that report search events.
 */
interface SearchAnalyticsApi {

    fun searchAnalytics(): SearchAnalytics

    fun searchAnalyticsData(): SearchAnalyticsData
}
