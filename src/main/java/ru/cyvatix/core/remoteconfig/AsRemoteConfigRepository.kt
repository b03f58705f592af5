/*
 * Wraps RemoteConfig and turns its string values into typed results, parsing the two JSON-object
 * values with a fresh Gson on each call. Its constants are the keys, and the type tokens tell Gson
 * the generic map types.
 */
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
        // Gson returns null for an empty string, so an unset value gives an empty map; text that
        // is not a JSON object makes Gson throw.
        return Gson().fromJson<Map<String, String>>(json, HOSTS_TYPE) ?: emptyMap()
    }

    /**
     * Per gate's assisted string, whether its instant (in-app) booking is on. Kept in the config
     * as a JSON object.
     */
    fun assistedEnabilityMap(): Map<String, Boolean> {
        val json = remoteConfig.getString(ASSISTED_ENABILITY)
        return Gson().fromJson<Map<String, Boolean>>(json, ASSISTED_TYPE) ?: emptyMap()
    }

    /**
     * The validating carrier of the Sapsan trains among the results.
     */
    fun sapsanCarrierIata(): String = remoteConfig.getString(SAPSAN_CARRIER_IATA)

    companion object {
        // Remote config keys; they must match the names defined on the server.
        const val DNS_BYPASS_HOSTS = "android_dns_bypass_hosts"
        const val ASSISTED_ENABILITY = "android_assisted_enability"
        const val SAPSAN_CARRIER_IATA = "android_sapsan_carrier_iata"

        // TypeToken subclasses keep the Map type arguments that erasure drops, so values arrive as
        // String and Boolean rather than as Gson's default guesses.
        private val HOSTS_TYPE = object : TypeToken<Map<String, String>>() {}.type
        private val ASSISTED_TYPE = object : TypeToken<Map<String, Boolean>>() {}.type
    }
}
