/*
 * Range seek bar whose selected values pass through an ExponentialInterpolator built from the
 * range bounds. Setters store apply(value) and getters return inverse of the stored value, so
 * callers read and write in the unmapped scale. setRangeValues must run before any selection
 * setter or getter, because the lateinit interpolator is only created there.
 */
package com.calbelor.ui.screen.filters.rating

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.utils.ExponentialInterpolator
import com.ixdelia.ui.rangeseekbar.OldRangeSeekBar

class RatingFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OldRangeSeekBar(context, attrs, defStyleAttr) {

    private lateinit var interpolator: ExponentialInterpolator

    /**
     * Rebuilds the interpolator on every range change, so later selections use the new bounds.
     */
    override fun setRangeValues(minValue: Double, maxValue: Double) {
        super.setRangeValues(minValue, maxValue)
        interpolator = ExponentialInterpolator(minValue, maxValue)
    }

    override fun setSelectedMaxValue(value: Double) {
        super.setSelectedMaxValue(interpolator.apply(value))
    }

    override fun setSelectedMinValue(value: Double) {
        super.setSelectedMinValue(interpolator.apply(value))
    }

    override fun getSelectedMaxValue(): Double {
        return interpolator.inverse(super.getSelectedMaxValue())
    }

    override fun getSelectedMinValue(): Double {
        return interpolator.inverse(super.getSelectedMinValue())
    }
}
