package ru.cyvatix.api

import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import ru.cyvatix.preferences.DevSettings

/**
 * Sends the requests to the host forced in the developer settings: its scheme, host and port
 * replace those of each request, the path and query stay. Read on every request; a blank setting
 * leaves the requests as they are.
 */
class DevSettingsHostInterceptor @Inject constructor(
    private val devSettings: DevSettings
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // HttpUrl.parse gives null for anything that is not a full http or https URL, blank
        // included, and then the request goes out unchanged.
        val forcedUrl = HttpUrl.parse(devSettings.forceHost.get()) ?: return chain.proceed(request)
        val url = request.url().newBuilder()
            .scheme(forcedUrl.scheme())
            .host(forcedUrl.host())
            .port(forcedUrl.port())
            .build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
