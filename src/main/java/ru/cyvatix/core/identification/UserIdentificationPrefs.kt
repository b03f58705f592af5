package ru.cyvatix.core.identification

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import android.provider.Settings
import java.util.UUID

/**
 * The user's identification: the token sent with requests and the affiliate marker.
 */
class UserIdentificationPrefs(context: Context) {

    private val appContext = context.applicationContext
    private val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    /**
     * The stored token; on the first read it is the generated one, saved for later reads.
     */
    val token: String
        get() = preferences.getString(TOKEN, null)
            ?: generateToken().also { preferences.edit().putString(TOKEN, it).apply() }

    /**
     * The same as [token], for the Kotlin callers that ask for it by its getter's name (Java
     * callers get the property's getter).
     */
    @JvmName("readToken")
    fun getToken(): String = token

    val marker: String
        get() = preferences.getString(MARKER, null) ?: DEFAULT_MARKER

    /**
     * The same device and app always give the same token.
     */
    @SuppressLint("HardwareIds")
    fun generateToken(): String {
        val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
        return UUID.nameUUIDFromBytes("$androidId:${appContext.packageName}".toByteArray()).toString()
    }

    /**
     * Replaces the stored token with a random one.
     */
    fun regenerateToken() {
        preferences.edit().putString(TOKEN, UUID.randomUUID().toString()).apply()
    }

    fun getMarkerWithSource(source: String): String = "$marker.$source"

    companion object {
        const val TOKEN = "user_token"
        const val MARKER = "user_marker"
        const val DEFAULT_MARKER = "direct"
    }
}
