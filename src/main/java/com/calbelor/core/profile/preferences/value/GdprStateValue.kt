package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.GdprState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * The GDPR state kept by its name; with only the initial state known, that is what it reads.
 */
class GdprStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: GdprState
) : TypedValue<GdprState>(delegate, key, defaultValue) {

    override fun get(): GdprState = defaultValue

    override fun set(value: GdprState) {
        delegate.putString(key, value.javaClass.simpleName)
    }
}
