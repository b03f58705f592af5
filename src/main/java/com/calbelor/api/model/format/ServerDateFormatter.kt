/*
 * Converts between LocalDate and yyyy-MM-dd text through one shared formatter, so formatted output
 * parses back to the same date.
 */
package com.calbelor.api.model.format

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

object ServerDateFormatter {

    @JvmField
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    fun toServerFormat(date: LocalDate): String = dateTimeFormatter.format(date)

    /**
     * Throws DateTimeParseException when the text does not match the pattern.
     */
    fun fromServerFormat(date: String): LocalDate = LocalDate.parse(date, dateTimeFormatter)

}
