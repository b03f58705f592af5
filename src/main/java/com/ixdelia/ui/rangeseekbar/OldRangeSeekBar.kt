package com.ixdelia.ui.rangeseekbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar over a range of doubles. The thumb is the selected maximum; the selected minimum is
 * kept as set (the lower end of the range until then).
 */
open class OldRangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var minValue = 0.0
    private var maxValue = 1.0
    private var selectedMinValue = 0.0

    init {
        max = STEPS
    }

    open fun setRangeValues(minValue: Double, maxValue: Double) {
        this.minValue = minValue
        this.maxValue = maxValue
        selectedMinValue = minValue
    }

    open fun setSelectedMaxValue(value: Double) {
        progress = if (maxValue > minValue) ((value - minValue) / (maxValue - minValue) * STEPS).toInt() else 0
    }

    open fun setSelectedMinValue(value: Double) {
        selectedMinValue = value
    }

    open fun getSelectedMaxValue(): Double = minValue + (maxValue - minValue) * progress / STEPS

    open fun getSelectedMinValue(): Double = selectedMinValue

    private companion object {
        const val STEPS = 1000
    }
}
