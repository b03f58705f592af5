/*
 * Supplies the hotel API's values for ClientDeviceInfoParams, passing most constructor arguments
 * straight through.
 */
package com.calbelor.api.utils

import android.app.Application
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams

/**
 * The hotel API's Client-Device-Info params: the build's affiliate marker, the token and host, and
 * the analytics ids, read on each use.
 */
class HlClientDeviceInfoParams(
    override val application: Application,
    private val affiliateMarker: String,
    override val appType: BuildInfo.AppType,
    override val token: String,
    override val host: String,
    private val analyticsIdsProvider: AnalyticsIdsProvider
) : ClientDeviceInfoParams {

    /**
     * Exposes the affiliate marker under the interface's marker property.
     */
    override val marker: String
        get() = affiliateMarker

    /**
     * This is a getter, so each read builds a new map and asks the provider again. An id that
     * comes back null stays in the map as a null value under its key; it is not left out.
     */
    override val additionalParams: Map<String, String?>
        get() = mapOf(
            "firebase_user_id" to analyticsIdsProvider.firebaseUserId(),
            "amplitude_device_id" to analyticsIdsProvider.amplitudeDeviceId()
        )
}
