/*
 * Wraps a StringValue so each write also stores the current time under the key plus ".TIMESTAMP",
 * and reads return the string only while that time plus expiration is still in the future.
 */
package com.calbelor.app.preferences.value

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.StringValue

class ExpirationStringValue(
    delegate: KeyValueDelegate,
    key: String,
    val expiration: Long
) : StringValue(delegate, key) {

    override fun get(): String {
        // A missing timestamp reads as 0, so a never-written value counts as expired; with a 7-day
        // expiration, a value written 8 days ago returns "".
        if (delegate.getLong(key + TIMESTAMP, 0) + expiration > System.currentTimeMillis()) {
            return delegate.getString(key, "")
        }

        return ""
    }

    override fun set(value: String) {
        delegate.putString(key, value)
        delegate.putLong(key + TIMESTAMP, System.currentTimeMillis())
    }

    private companion object {
        const val TIMESTAMP = ".TIMESTAMP"
    }
}
