/*
 * Converts between linear slider positions and exponentially spaced values over one range, with a
 * fixed steepness.
 */
package com.calbelor.ui.screen.filters.utils

import kotlin.math.exp
import kotlin.math.ln

/**
 * Maps a linear slider position in [min]..[max] onto an exponential scale over the same range, so
 * the small values get more of the slider; [inverse] maps back.
 */
class ExponentialInterpolator(private val min: Double, private val max: Double) {

    fun apply(value: Double): Double {
        if (max <= min) return min
        // With min 0, max 100 and value 50: t = 0.5, and the result is 100 · (e^1.5 − 1) / (e^3 −
        // 1) ≈ 18.2. Inputs are not clamped.
        val t = (value - min) / (max - min)
        return min + (max - min) * (exp(t * STEEPNESS) - 1) / (exp(STEEPNESS) - 1)
    }

    fun inverse(value: Double): Double {
        if (max <= min) return min
        val t = (value - min) / (max - min)
        return min + (max - min) * ln(1 + t * (exp(STEEPNESS) - 1)) / STEEPNESS
    }

    private companion object {
        const val STEEPNESS = 3.0
    }
}
