/*
 * Contract for a flag reporting whether authentication features can be used.
 */
package com.calbelor.core.auth.feature

interface AuthFeatureAvailability {
    val isAuthAvailable: Boolean
}
