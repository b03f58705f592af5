/*
 * Eases progress as 1 − 0.5^(5·input): 0 at 0, 0.5 at 0.2, 0.96875 at 1.
 */
package ru.cyvatix.screen.searching

import android.view.animation.Interpolator
import kotlin.math.pow

class SearchProgressHyperbolicInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return -0.5.pow(input * 5.0).toFloat() + 1f
    }
}
