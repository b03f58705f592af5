/*
 * Backs the settings screen by reading and writing local preferences, and for values that are also
 * kept on the user's profile it does the local write at once and returns a Completable that calls
 * the profile repository only for a logged-in user. The widget origin is stored locally with
 * setWidgetOrigin and sent to the server with a separate saveWidgetOriginOnServer call. A region
 * change clears all persistent caches only once the returned Completable completes, so callers
 * must subscribe to it.
 */
package ru.cyvatix.screen.settings

import com.calbelor.core.profile.di.CoreProfileComponent
import com.ixdelia.utils.distance.UnitSystem

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.Locale

import javax.inject.Inject

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.db.PersistentCacheInvalidator
import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.ui.appwidget.WidgetSettingsRepository

import timber.log.Timber

class SettingsInteractor @Inject constructor(
    val appPreferences: AppPreferences,
    val devSettings: DevSettings,
    val firebaseRepository: FirebaseRepository,
    val settingsRepository: SettingsRepository,
    val placesRepository: PlacesRepository,
    val profileRepository: ProfileRepository,
    val profileStorage: ProfileStorage,
    val localeRepository: LocaleRepository,
    val subscriptionsRepository: CommonSubscriptionsRepository,
    val widgetSettingsRepository: WidgetSettingsRepository,
    val persistentCacheInvalidator: PersistentCacheInvalidator
) {

    /**
     * Reads the profile storage on every access, so each update method checks the login state when
     * it is called, not when its Completable is subscribed.
     */
    val isAuthorized: Boolean
        get() = profileStorage.isLoggedIn

    var widgetDirectState: Boolean
        get() = widgetSettingsRepository.getWidgetDirectState()
        set(isDirect) = widgetSettingsRepository.setWidgetDirectState(isDirect)

    fun observeWidgetOriginIata(): Single<PlaceAutocompleteItem> {
        return widgetSettingsRepository.getWidgetOriginIata()
    }

    fun observeTotalPricePerPassenger(): Observable<Boolean> {
        return appPreferences.getTotalPricePerPassenger().asObservable()
    }

    fun observeTotalPricePerNight(): Observable<Boolean> {
        return CoreProfileComponent.get().profilePreferences().totalPricePerNight
            .asObservable()
    }

    fun observeHotelsTabEnabled(): Observable<Boolean> {
        return devSettings.getHotelsTabEnabled().asObservable()
    }

    fun observeUnitSystem(): Observable<UnitSystem> {
        return appPreferences.getUnitSystem().asObservable()
    }

    fun getCityNameForIata(iata: String): Single<String> {
        return placesRepository.getCityNameForIata(iata)
    }

    fun setWidgetOrigin(iata: String) {
        widgetSettingsRepository.setWidgetOrigin(iata)
    }

    fun saveWidgetOriginOnServer(iata: String): Completable {
        return profileRepository.updateWidgetIata(iata)
    }

    fun getAppCurrency(): String {
        return appPreferences.getCurrency().get()
    }

    /**
     * The local currency is set before any subscription; if the server call later fails, the local
     * value stays changed.
     */
    fun updateAppCurrency(code: String): Completable {
        appPreferences.getCurrency().set(code)

        return when {
            // Guests get an already-completed Completable, so the change stays local only.
            !isAuthorized -> Completable.complete()
            else -> profileRepository.updateCurrency(code)
        }
    }

    fun updateSubscriptionsSettings(): Completable {
        return when {
            // The saved push id goes along with the update; without subscription access the method
            // logs a warning and completes without an error.
            subscriptionsRepository.haveAccessToSubscriptions() -> subscriptionsRepository.updateSubscriptionSettings(firebaseRepository.getSavedPushId())
            else -> {
                Timber.w("Subscription service unavailable for non-logged users")
                Completable.complete()
            }
        }
    }

    fun getSelectedRegionName(): String {
        // Uses the JVM default Locale rather than the region held by localeRepository, so the name
        // follows the device locale.
        val locale = Locale.getDefault()
        return locale.displayCountry.capitalize()
    }

    fun toggleTotalPricePerPassenger() {
        appPreferences.getTotalPricePerPassenger().toggle()
    }

    fun toggleTotalPricePerNight() {
        CoreProfileComponent.get().profilePreferences().totalPricePerNight.toggle()
    }

    fun toggleUnitSystem() {
        appPreferences.getUnitSystem().toggle()
    }

    fun isNightPushesDisabled(): Boolean {
        return settingsRepository.isNightPushesDisabled()
    }

    /**
     * Shown only to logged-in users whose setup differs from the Russian default in any way. For
     * example, language "ru", region "RU" and currency "rub" hide the section, because the
     * currency check ignores case, while currency "USD" shows it.
     */
    fun needToShowProfileSection(): Boolean {
        return isAuthorized
                && (!localeRepository.isLanguageEquals("ru")
                || !localeRepository.isRegionEquals("RU")
                || !getAppCurrency().equals("RUB", ignoreCase = true))
    }

    fun changeNightPushesState(checked: Boolean): Completable {
        // As with currency, the night-push flag is saved locally first and sent to the profile
        // only for a logged-in user.
        settingsRepository.changeNightPushesState(checked)

        return when {
            !isAuthorized -> Completable.complete()
            else -> profileRepository.updateNightPushesFlag(checked)
        }
    }

    fun setNewRegionAndSyncApp(newRegion: String): Completable {
        // The region is changed locally before subscription, and doOnComplete covers both
        // branches. If updateRegion fails, the caches are not cleared.
        localeRepository.changeRegion(newRegion)

        return when {
            !isAuthorized -> Completable.complete()
            else -> profileRepository.updateRegion(newRegion)
        }
            .doOnComplete {
                // invalidate cached app data
                persistentCacheInvalidator.invalidateAll()
            }
    }
}
