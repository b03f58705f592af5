package com.calbelor.analytics.app

import javax.inject.Inject

/**
 * The app analytics, as the features hold it.
 */
class AppAnalyticsInteractor @Inject constructor(private val appAnalytics: AppAnalytics)
