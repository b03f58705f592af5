package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class IntValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Int = 0
) : TypedValue<Int>(delegate, key, defaultValue) {

    override fun get(): Int = delegate.getInt(key, defaultValue)

    override fun set(value: Int) {
        delegate.putInt(key, value)
    }

    /**
     * Adds one to the current value, which is defaultValue while nothing is stored.
     */
    fun increment() {
        set(get() + 1)
    }

    /**
     * Subtracts one with no lower bound; callers check for zero themselves.
     */
    fun decrement() {
        set(get() - 1)
    }
}
