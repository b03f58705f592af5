/*
 * Backs ProfilePreferences with the app's default SharedPreferences. One PreferenceDelegate wraps
 * them, and every value object is built on it with its own key and default. The defaults for
 * currency, unit system and total price per night come from the device locale. They are computed
 * once, when the singleton is created, so a later locale change does not alter them. Because of
 * @Singleton, all injectees share the same value objects.
 */
package com.calbelor.core.profile.preferences

import android.app.Application
import android.preference.PreferenceManager

import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.profile.preferences.value.AuthStateValue
import com.calbelor.core.profile.preferences.value.GdprStateValue
import com.calbelor.core.profile.preferences.value.UnitSystemValue
import com.calbelor.utils.LocaleUtils
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem

import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

@Singleton class ProfilePreferencesImpl @Inject constructor(
    app: Application,
    buildInfo: BuildInfo
) : ProfilePreferences {

    /**
     * The default preferences file is used, so these keys share one namespace with anything else
     * that writes that file.
     */
    private val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))
    /**
     * ---------------------- Предпочтения пользователя --------------------------
     */

    override val authState = AuthStateValue(delegate, KEY_AUTH_STATE, AuthState.Unauthorized)
    override val authJwt = StringValue(delegate, KEY_AUTH_JWT)

    /**
     * ---------------------- Предпочтения GDPR --------------------------
     */
    override val accountGdprState = GdprStateValue(delegate, KEY_GDPR_STATE, GdprState.Initial)

    /**
     * ---------------------- Предпочтения приложения --------------------------
     */
    override val currency = StringValue(delegate, KEY_CURRENCY, LocaleUtils.defaultCurrency())
    override val unitSystem = UnitSystemValue(delegate, KEY_UNIT_SYSTEM, defaultUnitSystem())
    override val totalPricePerNight = BoolValue(delegate, KEY_TOTAL_PRICE_PER_NIGHT, defaultTotalPricePerNight())
    /**
     * Defaults to true whatever the locale.
     */
    override val showDormitoryRoomsAndSharedBathrooms = BoolValue(delegate, KEY_SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS, true)

    /**
     * The key strings are the names stored in the preferences file. Changing one leaves values
     * saved under the old name unreadable through these properties.
     */
    private companion object {
        /**
         * ---------------------- Ключи пользователя --------------------------
         */
        const val KEY_AUTH_STATE = ".AUTH_STATE"
        const val KEY_AUTH_JWT = ".AUTH_JWT"


        /**
         * ---------------------- Ключи GDPR и предпочтений приложения --------------------------
         */
        const val KEY_GDPR_STATE = ".GDPR_STATE"
        const val KEY_CURRENCY = "currency"
        const val KEY_UNIT_SYSTEM = "UNIT_SYSTEM"
        const val KEY_TOTAL_PRICE_PER_NIGHT = "TOTAL_PRICE_PER_NIGHT"
        const val KEY_SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS = "SHOW_DORMITORY_ROOMS_AND_SHARED_BATHROOMS"

        /**
         * System Of Measurement based on device locale
         * @return UnitSystem
         */
        fun defaultUnitSystem(): UnitSystem {
            // Compared against Locale.country. For example, en_US yields "US" and NON_METRIC,
            // while en_GB yields METRIC.
            val nonMetricCountries = listOf("US", "LR", "MM")
            val locale = Locale.getDefault()
            return if (nonMetricCountries.contains(locale.country)) {
                UnitSystem.NON_METRIC
            } else {
                UnitSystem.METRIC
            }
        }

        fun defaultTotalPricePerNight(): Boolean {
            // For example, en_AU or fr_CA gives true, and de_DE gives false.
            val countries = listOf("CA", "US", "AU")
            return countries.contains(Locale.getDefault().country)
        }
    }
}
