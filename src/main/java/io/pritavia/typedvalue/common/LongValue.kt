/*
 * Stores a Long through the delegate's long pair; while nothing is stored, get returns
 * defaultValue, which is zero unless given.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class LongValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Long = 0
) : TypedValue<Long>(delegate, key, defaultValue) {

    override fun get(): Long = delegate.getLong(key, defaultValue)

    override fun set(value: Long) {
        delegate.putLong(key, value)
    }
}
