package com.calbelor.analytics.app

/**
 * What the app's analytics gather across screens for the events that report it.
 */
class AppAnalyticsData
