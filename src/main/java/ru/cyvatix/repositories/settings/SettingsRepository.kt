/*
 * Keeps one boolean in the injected preferences under a fixed key, which the getter and the setter
 * share.
 */
package ru.cyvatix.repositories.settings

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The user's notification settings, kept in the default preferences.
 */
class SettingsRepository @Inject constructor(private val preferences: SharedPreferences) {

    /**
     * True while the user does not want pushes at night; pushes are allowed until chosen.
     */
    fun isNightPushesDisabled(): Boolean = preferences.getBoolean(NIGHT_PUSHES_DISABLED, false)

    /**
     * [checked] is the state of the "no pushes at night" switch.
     */
    fun changeNightPushesState(checked: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk later, so a read
        // right after this call already sees the new state.
        preferences.edit().putBoolean(NIGHT_PUSHES_DISABLED, checked).apply()
    }

    private companion object {
        const val NIGHT_PUSHES_DISABLED = "night_pushes_disabled"
    }
}
