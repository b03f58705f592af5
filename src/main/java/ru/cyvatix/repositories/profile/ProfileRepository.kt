package ru.cyvatix.repositories.profile

import io.reactivex.Completable
import ru.cyvatix.api.profile.ProfileService

/**
 * The signed-in user's profile from the flight API.
 */
class ProfileRepository(private val profileService: ProfileService) {

    fun updateWidgetIata(iata: String): Completable = profileService.updateSettings(mapOf("widget_iata" to iata))

    fun updateCurrency(currency: String): Completable = profileService.updateSettings(mapOf("currency" to currency))

    fun updateNightPushesFlag(disabled: Boolean): Completable =
        profileService.updateSettings(mapOf("night_pushes_disabled" to disabled))

    fun updateRegion(region: String): Completable = profileService.updateSettings(mapOf("region" to region))
}
