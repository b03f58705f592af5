/*
 * Stores a UnitSystem under one key by its enum name and reads it back by matching that name.
 */
package com.calbelor.core.profile.preferences.value

import com.ixdelia.utils.distance.UnitSystem
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

/**
 * A unit system kept by its name; an unknown stored name gives the default.
 */
class UnitSystemValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: UnitSystem
) : TypedValue<UnitSystem>(delegate, key, defaultValue) {

    /**
     * A missing key falls back to the default's own name and so to the default; a stored name that
     * no enum value has also gives defaultValue.
     */
    override fun get(): UnitSystem =
        UnitSystem.values().firstOrNull { it.name == delegate.getString(key, defaultValue.name) } ?: defaultValue

    override fun set(value: UnitSystem) {
        delegate.putString(key, value.name)
    }
}
