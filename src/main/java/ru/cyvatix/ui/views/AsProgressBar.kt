/*
 * The animator counts from 0 to 3 over 900 ms, again and again; each update picks the lit dot and
 * redraws, and onDraw paints that dot opaque and the others faded. Nothing starts it on its own,
 * so callers pair startDotsAnimation with stopDotsAnimation.
 */
package ru.cyvatix.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import ru.cyvatix.base.R
import ru.cyvatix.utils.extentions.toPx

/**
 * Three dots in a row, lit one after another while the work goes on.
 */
class AsProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.primary)
    }
    private val dotRadius = toPx(3).toFloat()
    private val dotGap = toPx(6).toFloat()
    private var litDot = 0
    private val animator = ValueAnimator.ofInt(0, DOTS_COUNT).apply {
        duration = DOTS_COUNT * DOT_DURATION
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // The animated int is truncated, so it stays at 0, 1 and 2 for about 300 ms each and
            // reaches 3 only at the very end of a cycle; the clamp turns that 3 into the last dot.
            litDot = (it.animatedValue as Int).coerceAtMost(DOTS_COUNT - 1)
            invalidate()
        }
    }

    fun startDotsAnimation() {
        // Guarded so a second call does not restart the cycle from the first dot.
        if (!animator.isStarted) {
            animator.start()
        }
    }

    fun stopDotsAnimation() {
        animator.cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A row of 3 dots and 2 gaps is 6 radii plus 2 gaps: radius 3 and gap 6 give 30 before
        // padding, and resolveSize then yields to the parent's limits.
        val width = (DOTS_COUNT * 2 * dotRadius + (DOTS_COUNT - 1) * dotGap).toInt() + paddingLeft + paddingRight
        val height = (2 * dotRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val rowWidth = DOTS_COUNT * 2 * dotRadius + (DOTS_COUNT - 1) * dotGap
        // Centers the row in the whole width, ignoring padding; the first center lies one radius
        // in from the row's start.
        val startX = (width - rowWidth) / 2 + dotRadius
        val centerY = height / 2f
        for (dot in 0 until DOTS_COUNT) {
            paint.alpha = if (dot == litDot) LIT_ALPHA else DIM_ALPHA
            canvas.drawCircle(startX + dot * (2 * dotRadius + dotGap), centerY, dotRadius, paint)
        }
    }

    companion object {
        const val DOTS_COUNT = 3
        const val DOT_DURATION = 300L
        const val LIT_ALPHA = 255
        const val DIM_ALPHA = 80
    }
}
