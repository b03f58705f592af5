/*
 * nightsCount counts whole days between the dates: check-in day 3 and check-out day 5 give 2.
 */
package com.calbelor.sdk.model.params

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

data class CalendarData(
    val checkIn: LocalDate,
    val checkOut: LocalDate
) {

    val nightsCount: Int get() = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()
}
