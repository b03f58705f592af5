/*
 * Supplies two optional string ids through separate methods, so a caller can send whichever one is
 * present.
 */
package com.calbelor.api.di.provider

/**
 * The analytics ids that the hotel API requests carry; either may be null while its tracker has
 * none yet.
 */
interface AnalyticsIdsProvider {

    fun firebaseUserId(): String?

    fun amplitudeDeviceId(): String?
}
