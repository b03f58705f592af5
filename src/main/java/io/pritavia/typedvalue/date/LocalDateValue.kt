/*
 * Stores a LocalDate as the epoch milliseconds of its midnight in UTC, and get turns those
 * milliseconds back into a date in UTC.
 */
package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

class LocalDateValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: LocalDate = LocalDate.now()
) : TypedValue<LocalDate>(delegate, key, defaultValue) {

    override fun get(): LocalDate {
        return Instant.ofEpochMilli(delegate.getLong(key, 0))
            .atZone(Clock.systemUTC().zone)
            .toLocalDate()
    }

    override fun set(value: LocalDate) {
        val zone = Clock.systemUTC().zone
        // Because get uses this same UTC zone, 1970-01-02 stores 86400000 and reads back as
        // 1970-01-02 whatever the device zone is.
        delegate.putLong(key, value.atStartOfDay(zone).toInstant().toEpochMilli())
    }
}
