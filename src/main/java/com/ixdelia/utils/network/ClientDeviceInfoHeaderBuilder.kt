package com.ixdelia.utils.network

import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.JsonObject
import java.util.Locale

/**
 * Builds the value of the Client-Device-Info header: a JSON object of the app's params plus the
 * source of the request, the device and the OS.
 */
class ClientDeviceInfoHeaderBuilder(
    private val clientDeviceInfoParams: ClientDeviceInfoParams
) {

    /**
     * A null source leaves the "source" field out.
     */
    fun build(source: String?): String {
        val params = clientDeviceInfoParams
        val json = JsonObject()
        json.addProperty("app_type", params.appType.name.toLowerCase(Locale.US))
        appVersion()?.let { json.addProperty("app_version", it) }
        json.addProperty("package_name", params.application.packageName)
        json.addProperty("token", params.token)
        json.addProperty("marker", params.marker)
        json.addProperty("host", params.host)
        params.additionalParams.forEach { (name, value) ->
            if (value != null) json.addProperty(name, value)
        }
        if (source != null) json.addProperty("source", source)
        json.addProperty("device", "${Build.MANUFACTURER} ${Build.MODEL}")
        json.addProperty("os", "android")
        json.addProperty("os_version", Build.VERSION.RELEASE)
        return json.toString()
    }

    /**
     * Null when the package info cannot be read; the field is then left out.
     */
    private fun appVersion(): String? {
        val application = clientDeviceInfoParams.application
        return try {
            application.packageManager.getPackageInfo(application.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    companion object {
        const val HEADER_NAME = "Client-Device-Info"
    }
}
