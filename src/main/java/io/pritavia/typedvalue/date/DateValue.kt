/*
 * Persists a Date through the delegate as its epoch-millisecond long: set writes value.time, and
 * get wraps the stored long, with 0 as the fallback, back into a Date.
 */
package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import java.util.Date

class DateValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Date = Date()
) : TypedValue<Date>(delegate, key, defaultValue) {

    override fun get(): Date {
        return Date(delegate.getLong(key, 0))
    }

    override fun set(value: Date) {
        delegate.putLong(key, value.time)
    }
}
