package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * The start of the day in the device's time zone, as epoch milliseconds.
 */
val LocalDate.time: Long
    get() = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
