package com.calbelor.api.model

import org.threeten.bp.LocalDate

/**
 * A season of a city's climate.
 */
data class Season(
    val category: String,
    val from: LocalDate,
    val to: LocalDate
)
