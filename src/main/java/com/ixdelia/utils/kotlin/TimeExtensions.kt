package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

/**
 * The time as hours and minutes, e.g. "14:00".
 */
fun LocalTime.format(): String = format(TIME_FORMATTER)
