package ru.cyvatix.api.profile

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH

/**
 * The signed-in user's profile on the flight API; the user is named by the JWT header.
 */
interface ProfileService {

    /**
     * Changes the given settings of the profile, by their names.
     */
    @PATCH("profile/settings")
    fun updateSettings(@Body settings: Map<String, @JvmSuppressWildcards Any>): Completable
}
