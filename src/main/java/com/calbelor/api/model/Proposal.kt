package com.calbelor.api.model

/**
 * An offer of a hotel: a room at a gate, at [price] for the whole stay. [discount] and
 * [highlight] are null when the offer has none.
 */
data class Proposal(
    val roomId: Int,
    val gate: SearchInfo.Gate,
    val price: Double,
    val discount: Discount?,
    val highlight: SearchResultResponse.Highlight?
) {

    /**
     * [changePercentage] is negative for a price drop, e.g. -7 for 7% off.
     */
    data class Discount(
        val changePercentage: Float
    )
}
