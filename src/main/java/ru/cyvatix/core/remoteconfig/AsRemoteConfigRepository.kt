package ru.cyvatix.core.remoteconfig

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixdelia.core.remoteconfig.RemoteConfig

/**
 * Typed accessors over the flight app's remote config; each reads the current value on every call.
 */
class AsRemoteConfigRepository(private val remoteConfig: RemoteConfig) {

    /**
     * For a host that the system DNS cannot resolve, the host to send its requests to instead
     * (another name of the same servers). Kept in the config as a JSON object, host to host.
     */
    fun dnsBypassHosts(): Map<String, String> {
        val json = remoteConfig.getString(DNS_BYPASS_HOSTS)
        return Gson().fromJson<Map<String, String>>(json, HOSTS_TYPE) ?: emptyMap()
    }

    companion object {
        // Remote config keys; they must match the names defined on the server.
        const val DNS_BYPASS_HOSTS = "android_dns_bypass_hosts"

        private val HOSTS_TYPE = object : TypeToken<Map<String, String>>() {}.type
    }
}
