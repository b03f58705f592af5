/*
 * Answers the shared BuildInfo interface with constants, so one singleton instance serves every
 * part that reads it; only the two service addresses can change, through the companion.
 */
package ru.cyvatix.utils

import com.ixdelia.utils.BuildInfo
import ru.cyvatix.core.identification.UserIdentificationPrefs
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Build info of the flight app.
 */
@Singleton
class AppBuildInfo @Inject constructor() : BuildInfo {

    override fun getAppType() = BuildInfo.AppType.CYVATIX

    /**
     * A fixed display name, not read from resources.
     */
    override fun getAppName() = "Cyvatix"

    /**
     * The Maven build makes one variant, without a debug flag of its own.
     */
    override fun getDebug() = false

    /**
     * The hotel part's requests carry the app's default marker.
     */
    override fun getAffiliateMarker(): String = UserIdentificationPrefs.DEFAULT_MARKER

    /**
     * Read on each call, so a new address set in the companion reaches the next caller.
     */
    override fun getShortenerServiceUrl() = SHORTENER_SERVICE_URL

    override fun getAuthServiceUrl() = AUTH_SERVICE_URL

    /**
     * The flight app searches hotels on the meta engine.
     */
    override fun getHotelsSearchMode() = BuildInfo.HotelsSearchMode.META

    /**
     * The flight app is installed, never an instant app.
     */
    override fun isInstant() = false

    /**
     * Whether the app may ask the user to rate it.
     */
    val ratingFeaturesEnabled = true

    /**
     * Whether a ticket may be shared from its screen.
     */
    val sharingFeatureEnabled = true

    companion object {
        /**
         * The URL shortener's host, replaceable before the shortener is first used (the tests
         * point it at the stand-in server).
         */
        @JvmField
        var SHORTENER_SERVICE_URL = "https://short.calbelor.com/"

        /**
         * The hotel auth service's host, replaceable before the first sign-in (the tests point it
         * at the stand-in server).
         */
        @JvmField
        var AUTH_SERVICE_URL = "https://auth.calbelor.com/"
    }
}
