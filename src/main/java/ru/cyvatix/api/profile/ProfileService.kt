/*
 * Two Retrofit calls: read the profile once, and PATCH a map of setting names to values as the
 * JSON body. @JvmSuppressWildcards keeps the body type Map<String, Object>, since Retrofit rejects
 * wildcard parameter types.
 */
package ru.cyvatix.api.profile

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import ru.cyvatix.api.profile.entity.Profile

/**
 * The signed-in user's profile on the flight API; the user is named by the JWT header.
 */
interface ProfileService {

    @GET("profile")
    fun getProfile(): Single<Profile>

    /**
     * Changes the given settings of the profile, by their names.
     */
    @PATCH("profile/settings")
    fun updateSettings(@Body settings: Map<String, @JvmSuppressWildcards Any>): Completable
}
