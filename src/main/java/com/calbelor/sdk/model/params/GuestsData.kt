package com.calbelor.sdk.model.params

/**
 * The guests of one room: adults and each kid's age.
 */
data class GuestsData(
    val adults: Int,
    val kids: List<Int>
)
