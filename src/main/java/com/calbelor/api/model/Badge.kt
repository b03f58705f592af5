package com.calbelor.api.model

import androidx.annotation.ColorInt

/**
 * A badge shown on a hotel.
 */
data class Badge(
    val code: String,
    val type: String,
    val label: String,
    @ColorInt val color: Int,
    val showOnSearchCard: Boolean
)
