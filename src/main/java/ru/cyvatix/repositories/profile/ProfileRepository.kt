/*
 * Thin wrapper over ProfileService: loading returns the server profile, and each update method
 * sends one setting.
 */
package ru.cyvatix.repositories.profile

import io.reactivex.Completable
import io.reactivex.Single
import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.entity.Profile

/**
 * The signed-in user's profile from the flight API.
 */
class ProfileRepository(private val profileService: ProfileService) {

    fun loadProfile(): Single<Profile> = profileService.getProfile()

    /**
     * Each update sends a map with a single key, so one call changes one setting; the keys are the
     * setting names the service expects.
     */
    fun updateWidgetIata(iata: String): Completable = profileService.updateSettings(mapOf("widget_iata" to iata))

    fun updateCurrency(currency: String): Completable = profileService.updateSettings(mapOf("currency" to currency))

    fun updateNightPushesFlag(disabled: Boolean): Completable =
        profileService.updateSettings(mapOf("night_pushes_disabled" to disabled))

    fun updateRegion(region: String): Completable = profileService.updateSettings(mapOf("region" to region))

    fun updateEmail(email: String): Completable = profileService.updateSettings(mapOf("email" to email))
}
