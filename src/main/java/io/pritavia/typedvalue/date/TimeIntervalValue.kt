package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.LongValue

class TimeIntervalValue(
    delegate: KeyValueDelegate,
    key: String
) : LongValue(delegate, key) {

    @JvmField
    var duration: Long = 0

    // The stored value holds the start timestamp of the current interval.
    fun trackStart() {
        set(System.currentTimeMillis())
    }

    fun trackEnd() {
        // Each call adds to the total, and a repeat call without trackStart() counts that span
        // again.
        duration += System.currentTimeMillis() - get()
    }

    val millis: Long
        get() = duration

    /**
     * Whole seconds only: 1999 ms gives 1.
     */
    val seconds: Long
        get() = duration / 1000

}
