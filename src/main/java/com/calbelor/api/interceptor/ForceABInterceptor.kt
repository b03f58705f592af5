/*
 * Reads two developer preference strings on each request; when either is non-empty, it rebuilds
 * the URL with that value as a query parameter before proceeding.
 */
package com.calbelor.api.interceptor

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.utils.BuildInfo
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Applies the developer settings' overrides to every hotel API request: a forced A/B value goes as
 * the "force_ab" parameter and a forced marker as the "marker" parameter. Empty settings (the
 * default) leave the request as it is.
 */
class ForceABInterceptor(
    buildInfo: BuildInfo,
    private val developerPreferences: DeveloperPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Both values are read per request, so a changed setting applies from the next call
        // without rebuilding the client.
        val forceAB = developerPreferences.forceABValue.get()
        val forceMarker = developerPreferences.forceMarkerValue.get()
        // When both values are empty, the original Request object goes on untouched and nothing is
        // rebuilt.
        if (forceAB.isEmpty() && forceMarker.isEmpty()) {
            return chain.proceed(request)
        }
        val url = request.url().newBuilder().apply {
            if (forceAB.isNotEmpty()) setQueryParameter(FORCE_AB_PARAM, forceAB)
            // setQueryParameter removes existing values of that name first, so /search?marker=app
            // with forceMarker "dev" becomes /search?marker=dev rather than carrying both.
            if (forceMarker.isNotEmpty()) setQueryParameter(MARKER_PARAM, forceMarker)
        }.build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val FORCE_AB_PARAM = "force_ab"
        const val MARKER_PARAM = "marker"
    }
}
