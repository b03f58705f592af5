/*
 * OkHttp interceptor that stamps each request with the AppsFlyer UID under the Appsflyer-Id
 * header, then passes it down the chain.
 */
package ru.cyvatix.api

import com.ixdelia.core.appsflyer.AppsFlyer
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the AppsFlyer device id to every request, so that the servers can tie requests to the
 * install's attribution.
 */
class AppsflyerHeaderInterceptor @Inject constructor(
    private val appsFlyer: AppsFlyer
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Appsflyer-Id already on the request rather than adding a second
        // one.
        val request = chain.request().newBuilder()
            .header(HEADER_NAME, appsFlyer.appsFlyerUID)
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val HEADER_NAME = "Appsflyer-Id"
    }
}
