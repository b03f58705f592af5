/*
 * Values are whole numbers; valueToX and xToValue map them linearly onto the track, which stops
 * one thumb radius short of each end. ACTION_DOWN picks a thumb, moveThumb clamps each later
 * position so the thumbs never cross and reports tracking, and lifting or cancelling reports the
 * final pair. Set the boundaries before the selection, since the selection is clamped to them.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.roundToInt
import ru.cyvatix.base.R
import ru.cyvatix.utils.extentions.toPx

/**
 * A bar with two thumbs that pick a range of whole numbers within the boundary range. With a
 * single thumb only the upper end is picked and the lower end stays at the boundary.
 */
class RangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface OnRangeSeekBarChangeListener {
        /**
         * The user let go of a thumb.
         */
        fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double)

        /**
         * A thumb is being dragged.
         */
        fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double)
    }

    /**
     * Told of values as Double, though they are always whole numbers.
     */
    var onRangeChangedListener: OnRangeSeekBarChangeListener? = null

    private var singleThumb = false
    private var boundaryMin = 0
    private var boundaryMax = 0
    private var selectedMin = 0
    private var selectedMax = 0
    /**
     * The thumb being dragged: true for the lower one.
     */
    private var draggingMin = false

    private val thumbRadius = toPx(10).toFloat()
    private val trackHeight = toPx(2).toFloat()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black_opacity_12)
        strokeWidth = trackHeight
    }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primary)
        strokeWidth = trackHeight
    }

    /**
     * selectedMin goes back to boundaryMin only in setSelectedRange, so call that after switching
     * to a single thumb.
     */
    fun setSingleThumb(singleThumb: Boolean) {
        this.singleThumb = singleThumb
        invalidate()
    }

    /**
     * The lowest and the highest value; the selected range is kept within them.
     */
    fun setBoundaryRange(min: Int, max: Int) {
        boundaryMin = min
        boundaryMax = max
        // Re-clamps the current selection to the new bounds; min must not exceed max, or coerceIn
        // throws IllegalArgumentException.
        setSelectedRange(selectedMin, selectedMax)
    }

    fun setSelectedRange(min: Int, max: Int) {
        // Max is clamped first so min can be clamped under it: with bounds 0..100, (120, 50) gives
        // 50..50 and (30, 150) gives 30..100.
        selectedMax = max.coerceIn(boundaryMin, boundaryMax)
        selectedMin = if (singleThumb) boundaryMin else min.coerceIn(boundaryMin, selectedMax)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for a thumb plus padding; the width is whatever the parent offers.
        val height = (2 * thumbRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint)
        val minX = valueToX(selectedMin)
        val maxX = valueToX(selectedMax)
        canvas.drawLine(minX, centerY, maxX, centerY, selectedPaint)
        if (!singleThumb) {
            canvas.drawCircle(minX, centerY, thumbRadius, selectedPaint)
        }
        canvas.drawCircle(maxX, centerY, thumbRadius, selectedPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // An empty or inverted range has nothing to drag, so the touch is passed on.
        if (!isEnabled || boundaryMax <= boundaryMin) {
            return false
        }
        val value = xToValue(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // The nearer thumb is taken; between equal thumbs the one the finger points past.
                draggingMin = !singleThumb && (abs(event.x - valueToX(selectedMin)) < abs(event.x - valueToX(selectedMax)) ||
                    selectedMin == selectedMax && value < selectedMin)
                // Example: with both thumbs at 50, a finger left of them picks the lower thumb and
                // a finger right of them the upper; a single-thumb bar always drags the upper one.
                moveThumb(value)
            }
            MotionEvent.ACTION_MOVE -> moveThumb(value)
            MotionEvent.ACTION_UP -> {
                moveThumb(value)
                onRangeChangedListener?.onRangeSeekBarValuesChanged(this, selectedMin.toDouble(), selectedMax.toDouble())
            }
            // A cancelled gesture reports the selection as last moved, with no new position.
            MotionEvent.ACTION_CANCEL ->
                onRangeChangedListener?.onRangeSeekBarValuesChanged(this, selectedMin.toDouble(), selectedMax.toDouble())
        }
        return true
    }

    /**
     * Each thumb stops at the other, so the lower one never passes the upper.
     */
    private fun moveThumb(value: Int) {
        if (draggingMin) {
            selectedMin = value.coerceIn(boundaryMin, selectedMax)
        } else {
            selectedMax = value.coerceIn(selectedMin, boundaryMax)
        }
        invalidate()
        onRangeChangedListener?.onRangeSeekBarTracking(this, selectedMin.toDouble(), selectedMax.toDouble())
    }

    private fun trackStart(): Float = paddingLeft + thumbRadius

    private fun trackEnd(): Float = width - paddingRight - thumbRadius

    private fun valueToX(value: Int): Float {
        if (boundaryMax <= boundaryMin) {
            return trackStart()
        }
        // Example: with bounds 0..100 and a track from 20 to 220 px, value 25 maps to 20 + 25 *
        // 200 / 100 = 70.
        return trackStart() + (value - boundaryMin) * (trackEnd() - trackStart()) / (boundaryMax - boundaryMin)
    }

    private fun xToValue(x: Float): Int {
        // Touches past either end of the track count as that end; in the example above, 70 px
        // gives fraction 0.25, which rounds to value 25.
        val fraction = ((x - trackStart()) / (trackEnd() - trackStart())).coerceIn(0f, 1f)
        return (boundaryMin + fraction * (boundaryMax - boundaryMin)).roundToInt()
    }
}
