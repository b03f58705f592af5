/*
 * Supplies ClientDeviceInfoParams from the flight app's sources: app type from AppBuildInfo, token
 * and marker from UserIdentificationPrefs, host from CoreDefined, and region as the one extra
 * param.
 */
package ru.cyvatix.api

import android.app.Application
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.network.ClientDeviceInfoParams
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.utils.AppBuildInfo

/**
 * The flight app's Client-Device-Info params; the token, marker and region are read on each use.
 */
class AsClientDeviceInfoParams(
    override val application: Application,
    private val appBuildInfo: AppBuildInfo,
    private val regionProvider: RegionProvider,
    private val userIdentificationPrefs: UserIdentificationPrefs
) : ClientDeviceInfoParams {

    override val appType: BuildInfo.AppType
        get() = appBuildInfo.appType

    override val token: String
        get() = userIdentificationPrefs.token

    override val marker: String
        get() = userIdentificationPrefs.marker

    override val host: String
        get() = CoreDefined.getHost(application)

    /**
     * A new one-entry map is built on every read; the region value may be null, as the map's type
     * allows.
     */
    override val additionalParams: Map<String, String?>
        get() = mapOf("region" to regionProvider.recommendedRegion())
}
