/*
 * Builds the host string for hotel API requests.
 */
package com.calbelor.api.utils

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import java.util.Locale

/**
 * The host that the hotel API's requests name: the app, the platform and the kind of device, then
 * the postfix, e.g. "cyvatix.android.tablet".
 */
class HostManager(
    private val deviceInfo: DeviceInfo,
    private val buildInfo: BuildInfo,
    private val hostPostfix: String
) {

    fun getHost(): String {
        val device = if (deviceInfo.isTablet) ".tablet" else ""
        // Locale.ROOT keeps the device language from changing the lowercased app type name. The
        // postfix is appended as given, with no separator added.
        return buildInfo.appType.name.lowercase(Locale.ROOT) + ".android" + device + hostPostfix
    }
}
