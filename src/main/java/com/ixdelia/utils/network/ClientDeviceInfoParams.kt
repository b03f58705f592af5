package com.ixdelia.utils.network

import android.app.Application
import com.ixdelia.utils.BuildInfo

/**
 * What an app puts into its Client-Device-Info header; each value is read anew for every header.
 */
interface ClientDeviceInfoParams {

    val application: Application

    val appType: BuildInfo.AppType

    val token: String

    val marker: String

    val host: String

    /**
     * Fields that only this app sends (e.g. the region); a null value is left out.
     */
    val additionalParams: Map<String, String?>
}
