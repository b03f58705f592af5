/*
 * Answers whether developer features are on; the host binds it when building the graph.
 */
package com.calbelor.core.developer.feature

interface DeveloperFeatureAvailability {

    fun isAvailable(): Boolean

}
