package com.calbelor.api.model

import org.threeten.bp.LocalDate

/**
 * A guest review of a hotel, from the gate it was left on.
 */
data class HotelReview(
    val rating: Float,
    val author: String,
    val text: String,
    val pros: String,
    val cons: String,
    val date: LocalDate,
    val gate: Gate,
    val url: String
) {

    /**
     * [deeplink] is null when the response has no link to the gate.
     */
    data class Gate(
        val id: Int,
        val name: String,
        val deeplink: String?
    )
}
