/*
 * Gives the install a lasting token kept in private shared preferences.
 */
package com.calbelor.api.utils

import android.app.Application
import android.content.Context
import java.util.UUID

/**
 * The hotel API's mobile token of this install: made the first time it is read, then kept.
 */
class TokenManager(application: Application) {

    private val preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The first read generates a random UUID and stores it with apply, which updates memory at
     * once and writes to disk in the background; later reads return the stored value.
     */
    fun getToken(): String =
        preferences.getString(TOKEN, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(TOKEN, it).apply() }

    private companion object {
        const val PREFERENCES_NAME = "calbelor_network_keys"
        const val TOKEN = "token"
    }
}
