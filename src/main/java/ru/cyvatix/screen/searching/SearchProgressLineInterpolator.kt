package ru.cyvatix.screen.searching

import android.view.animation.Interpolator

/**
 * Assuming that from coordinate is (fromX; fromY), and to coordinate is (1; 1) draws line and interpolates the values
 * if fromX and fromY is equal to zero then this will be the regular linear interpolator
 */
class SearchProgressLineInterpolator(
    fromX: Float = 0f,
    fromY: Float = 0f
) : Interpolator {
    /**
     * For example, with fromX = 0.5 and fromY = 0.8 the factor is 0.2 / 0.5 = 0.4.
     */
    private val factor: Float = (1 - fromY) / (1 - fromX)
    override fun getInterpolation(input: Float): Float {
        // This simplifies to factor * input + 1 - factor. With factor 0.4, input 0 gives 0.6,
        // input 0.5 gives 0.8 and input 1 gives 1.
        return factor * (input + (1 / factor - 1))
    }
}
