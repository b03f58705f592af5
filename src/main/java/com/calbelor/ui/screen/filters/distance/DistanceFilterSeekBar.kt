/*
 * A range seek bar whose thumbs move on a linear scale, while the values it accepts and returns
 * follow an exponential scale between the range bounds.
 */
package com.calbelor.ui.screen.filters.distance

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.utils.ExponentialInterpolator
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

class DistanceFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OldRangeSeekBar(context, attrs, defStyleAttr) {

    // Maps between the linear slider position and the exponential distance scale
    private lateinit var interpolator: ExponentialInterpolator

    /**
     * Call this before any selected-value setter or getter, because the lateinit interpolator is
     * only created here.
     */
    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        interpolator = ExponentialInterpolator(minValue, maxValue)
    }

    /**
     * Setters turn a distance into a slider position with inverse.
     */
    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.inverse(value))
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.inverse(value))
    }

    /**
     * Getters turn the slider position back into a distance with apply, so callers only ever see
     * distances.
     */
    override fun getSelectedMaxValue(): Double {
        return interpolator.apply(super.getSelectedMaxValue())
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.apply(super.getSelectedMinValue())
    }
}
