/*
 * Divides the metres by the unit's length in metres and rounds to the nearest whole number for the
 * string resource's argument.
 */
package com.ixdelia.utils.distance

import android.content.Context
import com.ixdelia.utils.R
import kotlin.math.roundToInt

/**
 * Distances as text in the chosen unit system, rounded to whole kilometres or miles.
 */
class UnitSystemFormatter(private val context: Context) {

    /**
     * E.g. 2500 m gives 2.5 km, shown as 3; in miles 2500 / 1609.344 ≈ 1.55, shown as 2.
     */
    fun formatDistance(unitSystem: UnitSystem, distanceInMeters: Int): String {
        return when (unitSystem) {
            UnitSystem.METRIC ->
                context.getString(R.string.distance_kilometers, (distanceInMeters / METERS_IN_KILOMETER).roundToInt())
            UnitSystem.NON_METRIC ->
                context.getString(R.string.distance_miles, (distanceInMeters / METERS_IN_MILE).roundToInt())
        }
    }

    private companion object {
        const val METERS_IN_KILOMETER = 1000.0
        const val METERS_IN_MILE = 1609.344
    }
}
