/*
 * Converts between LocalTime and 24-hour HH:mm text through one shared formatter.
 */
package com.calbelor.api.model.format

import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

object ServerTimeFormatter {

    @JvmField
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Seconds and nanoseconds are dropped, so a round trip truncates to the minute.
     */
    fun toServerFormat(date: LocalTime): String = dateTimeFormatter.format(date)

    fun fromServerFormat(date: String): LocalTime = LocalTime.parse(date, dateTimeFormatter)

}
