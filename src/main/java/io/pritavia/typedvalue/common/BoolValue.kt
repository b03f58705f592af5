/*
 * Stores a Boolean through the delegate's boolean pair, defaulting to false; toggle is a read
 * followed by a write, so the write reports the key to asObservable subscribers.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class BoolValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Boolean = false
) : TypedValue<Boolean>(delegate, key, defaultValue) {

    override fun get(): Boolean = delegate.getBoolean(key, defaultValue)

    override fun set(value: Boolean) {
        delegate.putBoolean(key, value)
    }

    /**
     * Stores the opposite of the current value.
     */
    fun toggle() {
        set(!get())
    }
}
