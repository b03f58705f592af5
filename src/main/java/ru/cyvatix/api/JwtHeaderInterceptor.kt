/*
 * Adds the stored JWT as a bearer token to each request, when one is kept.
 */
package ru.cyvatix.api

import okhttp3.Interceptor
import okhttp3.Response
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * Names the signed-in user to the flight API: the stored JWT goes into the Authorization header.
 */
class JwtHeaderInterceptor(private val profileStorage: ProfileStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // With no stored token (null), the request goes on unchanged; header() replaces any
        // Authorization header already set.
        val jwt = profileStorage.jwtToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $jwt").build())
    }
}
