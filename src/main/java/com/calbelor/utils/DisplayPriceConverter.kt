/*
 * Converts between a displayed price and a stay total. When displayPricePerNight is set, the
 * displayed price is per night and the total is that price times numNights; otherwise the two are
 * equal. The list and range helpers apply the single-value conversion to each element or each
 * bound.
 */
package com.calbelor.utils

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

class DisplayPriceConverter(
    private val displayPricePerNight: Boolean,
    private val numNights: Int,
) {

    fun totalPrice(displayPrice: Double): Double {
        return if (displayPricePerNight) {
            // For example, 120.0 per night over 3 nights gives 360.0.
            displayPrice * numNights
        } else {
            displayPrice
        }
    }

    fun totalPrices(displayPrices: List<Double>): List<Double> {
        return displayPrices.map(this::totalPrice)
    }

    fun totalPriceRange(displayPriceRange: ClosedFloatingPointRange<Double>): ClosedFloatingPointRange<Double> {
        return totalPrice(displayPriceRange.start)..totalPrice(displayPriceRange.endInclusive)
    }

    fun displayPrice(totalPrice: Double): Double {
        return if (displayPricePerNight) {
            totalPrice / numNights
        } else {
            totalPrice
        }
    }

    fun displayPrices(totalPrices: List<Double>): List<Double> {
        return totalPrices.map(this::displayPrice)
    }

    fun displayPriceRange(totalPriceRange: ClosedRange<Double>): ClosedFloatingPointRange<Double> {
        return displayPrice(totalPriceRange.start)..displayPrice(totalPriceRange.endInclusive)
    }
}
