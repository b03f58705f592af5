/*
 * Attaches a bearer token to each request when AuthJwtProvider has one. The provider is asked on
 * every request, so signing in or out takes effect on the next call.
 */
package com.calbelor.api.interceptor

import com.calbelor.api.di.provider.AuthJwtProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the signed-in user to the account calls: the JWT goes into the Authorization header, and
 * a request without one goes as it is.
 */
class JwtHeaderInterceptor(
    private val authJwtProvider: AuthJwtProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val jwt = authJwtProvider.authJwt() ?: return chain.proceed(chain.request())
        // header() replaces any Authorization value already on the request; a jwt of "abc" is sent
        // as "Bearer abc".
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $jwt").build())
    }
}
