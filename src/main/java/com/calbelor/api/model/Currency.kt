package com.calbelor.api.model

/**
 * A currency of the hotel API. [rate] shares one base with every other currency's rate, so a price
 * converts by price * from.rate / to.rate.
 */
data class Currency(
    val code: String,
    val format: String,
    val name: String,
    val popular: Boolean,
    val sign: String,
    val rate: Float,
    val abbreviation: Abbreviation?
) {

    /**
     * Large prices are shown divided by [divider] with [suffix], e.g. 1500 as "1.5K".
     */
    data class Abbreviation(
        val divider: Int,
        val suffix: String,
        val fractionDigits: Int
    )
}
