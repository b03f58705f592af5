/*
 * Public surface of the developer module: the developer preference store and the check for whether
 * developer features are available.
 */
package com.calbelor.core.developer

import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.developer.preferences.DeveloperPreferences

interface CoreDeveloperApi {

    fun developerPreferences(): DeveloperPreferences

    fun developerFeatureAvailability(): DeveloperFeatureAvailability

}
