package com.ixdelia.utils.kotlin

import android.content.Context
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The date as day and short month ("14 Dec") in the language of the context's configuration.
 */
@Suppress("DEPRECATION")
fun LocalDate.printMediumDateWithoutYear(context: Context): String =
    format(DateTimeFormatter.ofPattern("d MMM", context.resources.configuration.locale))
