package com.calbelor.analytics.filters

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The filters analytics' data kept for the app's run.
 */
@Singleton
class FiltersAnalyticsData @Inject constructor()
