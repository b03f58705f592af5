package com.calbelor.analytics

/**
 * An event that a feature's [Analytics] sends.
 */
abstract class AnalyticsEvent
