package ru.cyvatix.repositories.profile

import io.reactivex.Single
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.entity.Profile

/**
 * The signed-in user's profile from the flight API.
 */
class ProfileRepository(private val profileService: ProfileService) {

    fun loadProfile(): Single<Profile> = profileService.getProfile()
}
