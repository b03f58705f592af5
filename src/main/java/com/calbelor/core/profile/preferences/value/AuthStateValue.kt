/*
 * Stores an AuthState under one key as a single string.
 */
package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.AuthState
import com.google.gson.Gson
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * The auth state: the signed-in state kept as JSON, the signed-out state by its name.
 */
class AuthStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: AuthState
) : TypedValue<AuthState>(delegate, key, defaultValue) {

    private val gson = Gson()

    override fun get(): AuthState {
        val stored = delegate.getString(key, "")
        // Only text starting with '{' is parsed, and always as Authorized; any other text, such as
        // a stored signed-out name or a missing key, gives defaultValue.
        return if (stored.startsWith("{")) gson.fromJson(stored, AuthState.Authorized::class.java) else defaultValue
    }

    override fun set(value: AuthState) {
        // A non-Authorized state is stored as its simple class name, which get never parses back
        // into that state.
        delegate.putString(key, if (value is AuthState.Authorized) gson.toJson(value) else value.javaClass.simpleName)
    }
}
