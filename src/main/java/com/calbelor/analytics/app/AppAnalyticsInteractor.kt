package com.calbelor.analytics.app

/**
 * The app analytics, as the features hold it.
 */
class AppAnalyticsInteractor(private val appAnalytics: AppAnalytics)
