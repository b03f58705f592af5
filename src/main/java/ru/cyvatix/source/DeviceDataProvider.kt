/*
 * Gives the rest of the app one injectable place to read device, network, identity and environment
 * facts, all derived from the injected Application. Every property is a getter that recomputes its
 * value on each access through AndroidUtils, TelephonyUtils, HttpUtils or UserIdentificationPrefs,
 * so nothing is cached here and results can change between reads, for example after rotation or a
 * network switch.
 */
package ru.cyvatix.source

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import javax.inject.Inject
import ru.cyvatix.core.ads.api.entity.Coordinates
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.StringUtils
import ru.cyvatix.utils.TelephonyUtils
import ru.cyvatix.utils.http.HttpUtils

class DeviceDataProvider @Inject constructor(
    @JvmField val application: Application,
    @JvmField val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) {

    val isLandscapeTablet: Boolean
        get() = AndroidUtils.isLandscapeTablet(application)

    val fastLocation: Coordinates?
        get() = AndroidUtils.getFastLocation(application)

    val resources: Resources
        get() = application.resources

    val app: Application
        get() = application

    /**
     * A new UserIdentificationPrefs is built on every read instead of one held instance.
     */
    val token: String
        get() = UserIdentificationPrefs(application).token

    val marker: String
        get() = UserIdentificationPrefs(application).marker

    val host: String
        get() = CoreDefined.getHost(application)

    val isPhone: Boolean
        get() = AndroidUtils.isPhone(application)

    /**
     * The source, possibly null, is passed straight to the header builder.
     */
    fun getDeviceInfo(source: String?): String {
        return clientDeviceInfoHeaderBuilder.build(source)
    }

    /**
     * Appends only the first proposal type to the marker-with-source string, then encodes the
     * result; with types ["a","b"] the unencoded value is marker-with-source plus ".a", and an
     * empty list leaves it without a suffix.
     */
    fun getUrlEncodedMarkerWithSourceAndSubSource(source: String, proposalTypes: List<String>): String {
        var markerWithSourceAndSubSource = HttpUtils.getMarkerWithSource(application, source)
        if (proposalTypes.isNotEmpty()) {
            markerWithSourceAndSubSource += "." + proposalTypes[0]
        }
        return StringUtils.getEncodedString(markerWithSourceAndSubSource)
    }

    val isInternetAvailable: Boolean
        get() = AndroidUtils.isOnline(application)

    fun regenerateToken() = UserIdentificationPrefs(application).regenerateToken()

    val assets: AssetManager
        get() = application.assets

    val infoHeaderValue: String
        get() = HttpUtils.getInfoHeaderValue(application)

    fun googlePlayServicesAvailable(): Boolean {
        return AndroidUtils.checkPlayServices(application)
    }

    fun isAppInstalled(appPackageName: String): Boolean {
        return AndroidUtils.isApplicationInstalled(application.packageManager, appPackageName)
    }

    val networkType
        get() = TelephonyUtils.getNetworkType(application)

    val carrier
        get() = TelephonyUtils.getNetworkOperatorName(application)
}
