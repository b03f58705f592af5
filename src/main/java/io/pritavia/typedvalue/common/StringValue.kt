/*
 * Stores a String through the delegate's string pair; set writes the value, and get falls back to
 * defaultValue while the key is absent.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class StringValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: String = ""
) : TypedValue<String>(delegate, key, defaultValue) {

    override fun get(): String = delegate.getString(key, defaultValue)

    override fun set(value: String) {
        delegate.putString(key, value)
    }
}
