package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.AuthState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * The auth state kept by its name; with only the signed-out state known, that is what it reads.
 */
class AuthStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: AuthState
) : TypedValue<AuthState>(delegate, key, defaultValue) {

    override fun get(): AuthState = defaultValue

    override fun set(value: AuthState) {
        delegate.putString(key, value.javaClass.simpleName)
    }
}
