/*
 * Combines an OkHttp Dns and an interceptor that share the set of hosts the system resolver failed
 * on. lookup records such a failure and rethrows it. For a host that has a bypass in the remote
 * config, the interceptor goes straight to the bypass once the host is known to fail. If the
 * failure happens during the request, it sends that request again to the bypass.
 */
package ru.cyvatix.api

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.Request
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

/**
 * The app's DNS: the system resolver, noting the hosts it could not resolve. For such a host the
 * remote config may name a bypass host (another name of the same servers); the interceptor from
 * [bypassInterceptor] then sends the host's requests there, the failed one included.
 */
class AsDns(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val firebaseTracker: FirebaseTracker,
    private val userIdentificationPrefs: UserIdentificationPrefs
) : Dns {

    /**
     * A concurrent set, since lookups and interceptors run on OkHttp's threads; nothing here
     * removes a host, so it stays bypassed for the life of this object.
     */
    private val unresolvedHosts: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap())

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return Dns.SYSTEM.lookup(hostname)
        } catch (e: UnknownHostException) {
            unresolvedHosts.add(hostname)
            throw e
        }
    }

    /**
     * An application interceptor, so that it may send a failed request again to the bypass host.
     */
    fun bypassInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val host = request.url().host()
        val bypassHost = remoteConfigRepository.dnsBypassHosts()[host]
        when {
            bypassHost == null -> chain.proceed(request)
            host in unresolvedHosts -> chain.proceed(request.withHost(bypassHost))
            else -> try {
                chain.proceed(request)
            } catch (e: UnknownHostException) {
                // A failure that left the host out of the set did not come from a lookup of it and
                // is rethrown. Example: with a bypass a→b, the first failing lookup of a resends
                // that request to b, and later requests skip a.
                if (host !in unresolvedHosts) throw e
                trackBypass(host, bypassHost)
                chain.proceed(request.withHost(bypassHost))
            }
        }
    }

    private fun Request.withHost(host: String): Request =
        newBuilder().url(url().newBuilder().host(host).build()).build()

    private fun trackBypass(host: String, bypassHost: String) {
        firebaseTracker.trackEvent(
            EVENT_DNS_BYPASS,
            mapOf("host" to host, "bypass_host" to bypassHost, "token" to userIdentificationPrefs.token)
        )
    }

    companion object {
        private const val EVENT_DNS_BYPASS = "dns_bypass"
    }
}
