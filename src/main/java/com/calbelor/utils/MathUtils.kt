/*
 * Rounds to a given number of decimal places in a chosen rounding mode by going through
 * BigDecimal, and the Float overload rounds as a Double.
 */
package com.calbelor.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtils {

    @JvmStatic
    fun round(value: Double, decimals: Int, mode: RoundingMode): Double {
        // This uses the exact binary value, so 2.675 with HALF_UP rounds to 2.67.
        val bd = BigDecimal(value)
        val rounded = bd.setScale(decimals, mode)
        return rounded.toDouble()
    }

    @JvmStatic
    fun round(value: Float, decimals: Int, mode: RoundingMode): Float {
        return round(value.toDouble(), decimals, mode).toFloat()
    }
}
