package ru.cyvatix.api.profile

import io.reactivex.Single
import retrofit2.http.GET
import ru.cyvatix.api.profile.entity.Profile

/**
 * The signed-in user's profile on the flight API; the user is named by the JWT header.
 */
interface ProfileService {

    @GET("profile")
    fun getProfile(): Single<Profile>
}
