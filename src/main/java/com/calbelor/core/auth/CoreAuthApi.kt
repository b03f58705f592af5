/*
 * Single accessor through which other modules read whether auth is available.
 */
package com.calbelor.core.auth

import com.calbelor.core.auth.feature.AuthFeatureAvailability

interface CoreAuthApi {
    fun authAvailability(): AuthFeatureAvailability
}
