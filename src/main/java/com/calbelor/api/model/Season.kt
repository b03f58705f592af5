/*
 * Holds a dated season of one category, plus the lookup from season category to place category.
 */
package com.calbelor.api.model

import org.threeten.bp.LocalDate

/**
 * A season of a city's climate.
 */
data class Season(
    val category: String,
    val from: LocalDate,
    val to: LocalDate
) {

    /**
     * The season categories that have places of their own: a beach season points to the beaches,
     * a ski season to the ski lifts.
     */
    object Category {
        @JvmField
        val SEASON_TO_POIS: Map<String, String> = mapOf(
            "beach" to "beach",
            "ski" to "ski_lift"
        )

        /**
         * Built from the map's keys, so adding a category to the map is enough to make it
         * supported.
         */
        @JvmField
        val SUPPORTED_CATEGORIES: Set<String> = SEASON_TO_POIS.keys
    }
}
