/*
 * Ties the layout's alpha to a shared ValueAnimator: while active and attached, an update listener
 * maps the animated fraction from 0 to 1 onto alpha from 0.4 to 1, and leaving either state
 * removes the listener and puts alpha back to 1.
 */
package com.ixdelia.ui.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layout whose content fades in and out with a shared animator while [isActive], so that every
 * placeholder on screen shimmers in step.
 */
class ShimmerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var valueAnimator: ValueAnimator? = null

    /**
     * Example: a fraction of 0.5 gives 0.4 + 0.6 × 0.5 = 0.7.
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        alpha = MIN_ALPHA + (1f - MIN_ALPHA) * animator.animatedFraction
    }

    var isActive: Boolean = true
        set(value) {
            field = value
            if (value) listen() else stopListening()
        }

    fun setValueAnimator(animator: ValueAnimator) {
        stopListening()
        valueAnimator = animator
        // While detached, the listener is added later by onAttachedToWindow instead.
        if (isActive && isAttachedToWindow) listen()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isActive) listen()
    }

    override fun onDetachedFromWindow() {
        stopListening()
        super.onDetachedFromWindow()
    }

    private fun listen() {
        valueAnimator?.let {
            // Removing first keeps the listener from being added twice when listen runs again, for
            // example on a new attach.
            it.removeUpdateListener(updateListener)
            it.addUpdateListener(updateListener)
        }
    }

    private fun stopListening() {
        valueAnimator?.removeUpdateListener(updateListener)
        alpha = 1f
    }

    private companion object {
        const val MIN_ALPHA = 0.4f
    }
}
