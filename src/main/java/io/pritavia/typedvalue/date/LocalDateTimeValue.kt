/*
 * Stores a LocalDateTime as epoch milliseconds by treating its wall-clock fields as UTC, and get
 * reads them back in the UTC zone, so both directions use the same offset.
 */
package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LocalDateTimeValue @JvmOverloads constructor(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: LocalDateTime = LocalDateTime.now()
) : TypedValue<LocalDateTime>(delegate, key, defaultValue) {

    override fun get(): LocalDateTime {
        return Instant.ofEpochMilli(delegate.getLong(key, 0))
            .atZone(Clock.systemUTC().zone)
            .toLocalDateTime()
    }

    override fun set(value: LocalDateTime) {
        // Precision below a millisecond is dropped here, so 10:00:00.0005 reads back as
        // 10:00:00.000.
        delegate.putLong(key, value.toInstant(ZoneOffset.UTC).toEpochMilli())
    }
}
