/*
 * JwtHeaderInterceptor calls authJwt on every request and skips the header when it returns null.
 */
package com.calbelor.api.di.provider

/**
 * The signed-in user's JWT for the account calls; null when nobody is signed in.
 */
interface AuthJwtProvider {

    fun authJwt(): String?
}
