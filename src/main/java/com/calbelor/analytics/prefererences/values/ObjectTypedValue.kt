package com.calbelor.analytics.prefererences.values

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

// Stores a value of type T as its serialized string form.
abstract class ObjectTypedValue<T>(delegate: KeyValueDelegate, key: String) :
    StringValue(delegate, key, "") {

    /**
     * Only writes; reading back gives the stored string, not T, and is empty until first set.
     */
    fun setData(value: T) {
        set(serialize(value))
    }

    abstract fun serialize(value: T): String
}
