/*
 * Sets one header on every outgoing request and then passes the request down the chain. The header
 * value comes from ClientDeviceInfoHeaderBuilder, which is called again for each request with a
 * null argument.
 */
package com.calbelor.api.interceptor

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the hotel API who calls: every request gets the Client-Device-Info header.
 */
class CalbelorApiInterceptor(
    private val clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under this name instead of adding a second one.
        val request = chain.request().newBuilder()
            .header(ClientDeviceInfoHeaderBuilder.HEADER_NAME, clientDeviceInfoHeaderBuilder.build(null))
            .build()
        return chain.proceed(request)
    }
}
