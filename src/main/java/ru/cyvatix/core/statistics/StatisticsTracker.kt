/*
 * Takes one named statistics event with a map of nullable parameter values.
 */
package ru.cyvatix.core.statistics

/**
 * Where the app's statistics events go.
 */
interface StatisticsTracker {

    fun trackEvent(name: String, params: Map<String, Any?>)
}
