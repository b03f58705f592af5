/*
 * Describes one offer with its room, gate, price, optional discount and highlight, and the room's
 * options. Options defaults to all false, zero and empty, so a missing detail reads the same as
 * one that is not offered. MealType and BedType carry explicit ranks for ordering.
 */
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
    val highlight: SearchResultResponse.Highlight?,
    val options: Options = Options(),
    val roomType: RoomType? = null
) {

    /**
     * What the room of the offer comes with; the search results carry the meal, the payment terms,
     * free Wi-Fi, a private pool and the view, the rest keep their defaults.
     */
    data class Options(
        val mealType: MealType = MealType.NONE,
        val bedType: BedType = BedType.UNKNOWN,
        val refundable: Boolean = false,
        val payLater: Boolean = false,
        val payNow: Boolean = false,
        val cardNotRequired: Boolean = false,
        val hotelWebsite: Boolean = false,
        val privatePrice: Boolean = false,
        val privatePool: Boolean = false,
        val sharedBathroom: Boolean = false,
        val dormitory: Boolean = false,
        val freeWifi: Boolean = false,
        val smoking: Boolean = false,
        val viewSentence: String = "",
        val available: Int = 0
    )

    /**
     * A higher [rank] is a richer meal.
     */
    enum class MealType(val rank: Int) {
        /**
         * Ranks rise with declaration order from 0 to 5, so comparing by rank orders meals from
         * none to ultra all-inclusive; a new constant needs its own rank.
         */
        NONE(0),
        BREAKFAST(1),
        HALF_BOARD(2),
        FULL_BOARD(3),
        ALL_INCLUSIVE(4),
        ULTRA_ALL_INCLUSIVE(5)
    }

    /**
     * UNKNOWN ranks 0, below every known bed, so sorting by rank puts offers with no bed
     * information last in a descending order.
     */
    enum class BedType(val rank: Int) {
        UNKNOWN(0),
        TWIN(1),
        DOUBLE(2),
        DOUBLE_AND_TWIN(3)
    }

    /**
     * [changePercentage] is negative for a price drop, e.g. -7 for 7% off.
     */
    data class Discount(
        val changePercentage: Float
    )
}
