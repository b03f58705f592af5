/*
 * Retrofit interface with one POST to auth/login, resolved against the base URL; the Single emits
 * the LoginResponse or the request's error.
 */
package ru.cyvatix.api.authorization

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.cyvatix.api.authorization.entity.LoginParams
import ru.cyvatix.api.authorization.entity.LoginResponse

/**
 * Sign-in on the flight API with a social network's token; answers the app's JWT and the profile.
 */
interface AuthService {

    @POST("auth/login")
    fun login(@Body params: LoginParams): Single<LoginResponse>
}
