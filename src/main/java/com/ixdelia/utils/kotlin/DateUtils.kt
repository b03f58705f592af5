package com.ixdelia.utils.kotlin

import org.threeten.bp.LocalDate

/**
 * Dates by the device's clock and time zone.
 */
object DateUtils {

    fun today(): LocalDate = LocalDate.now()
}
