/*
 * Both methods divide metres by a unit size, pass the Double result to format, and append a
 * localized unit symbol after a space. They differ only below one kilometre in the metric system.
 * format uses Locale.US so the decimal point is always a dot and the ".0" suffix can be cut.
 */
package com.calbelor.utils

import com.calbelor.core.R
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Distances in metres as short text in the profile's unit system: under a kilometre in metres,
 * then in kilometres, or in miles for the non-metric system.
 */
class DistanceFormatter(private val stringProvider: StringProvider) {

    /**
     * In kilometres (or miles), also under a kilometre.
     */
    fun formatShort(distanceInMeters: Int, unitSystem: UnitSystem): String =
        when (unitSystem) {
            // 300 m reads as "0.3" with the km symbol, 1234 m as "1.2", and 15600 m as "16".
            UnitSystem.METRIC ->
                "${format(distanceInMeters / METERS_IN_KILOMETER)} ${stringProvider.getString(R.string.hl_kilometers_symbol)}"
            UnitSystem.NON_METRIC ->
                "${format(distanceInMeters / METERS_IN_MILE)} ${stringProvider.getString(R.string.hl_miles_symbol)}"
        }

    /**
     * Only the metric branch differs: 850 m stays 850 with the metre symbol, while 1000 m becomes
     * "1" km because "1.0" loses its ".0".
     */
    fun formatShortWithFirstKmScaledToMeters(distanceInMeters: Int, unitSystem: UnitSystem): String =
        when (unitSystem) {
            UnitSystem.METRIC ->
                if (distanceInMeters < METERS_IN_KILOMETER) {
                    "$distanceInMeters ${stringProvider.getString(R.string.hl_meters_symbol)}"
                } else {
                    "${format(distanceInMeters / METERS_IN_KILOMETER)} ${stringProvider.getString(R.string.hl_kilometers_symbol)}"
                }
            // 5000 m is 3.107 miles, which is shown as "3.1" with the mile symbol.
            UnitSystem.NON_METRIC ->
                "${format(distanceInMeters / METERS_IN_MILE)} ${stringProvider.getString(R.string.hl_miles_symbol)}"
        }

    /**
     * One decimal under ten units, whole units from ten on.
     */
    private fun format(value: Double): String =
        if (value < 10) String.format(Locale.US, "%.1f", value).removeSuffix(".0") else value.roundToInt().toString()

    private companion object {
        const val METERS_IN_KILOMETER = 1000.0
        const val METERS_IN_MILE = 1609.344
    }
}
