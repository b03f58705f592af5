/*
 * Retrofit interface: login posts a LoginRequest as the request body to the login path, relative
 * to the base URL, and parses the reply into a LoginResponse.
 */
package com.calbelor.feature.auth.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The hotel auth service: a social network's token in, the account's JWT out.
 */
interface AuthService {

    @POST("login")
    fun login(@Body request: LoginRequest): Single<LoginResponse>

    data class LoginRequest(val network: String, val token: String, val secret: String)

    data class LoginResponse(val jwt: String)
}
