/*
 * Alpha fades of 200 ms that start from the view's current alpha and return the started Animator.
 */
package ru.cyvatix.utils.extentions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

private const val FADE_DURATION = 200L

/**
 * Shows the view at once, fully opaque.
 */
fun View.appear() {
    alpha = 1f
    visibility = View.VISIBLE
}

/**
 * Shows the view and fades it in from where its opacity is.
 */
fun View.fadeIn(): Animator {
    visibility = View.VISIBLE
    // Nothing here cancels a running fadeOut, whose end would then apply its hidden visibility to
    // the view just shown, so callers cancel that Animator first.
    return ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 1f).apply {
        duration = FADE_DURATION
        start()
    }
}

/**
 * Fades the view out and then gives it hiddenVisibility; a cancelled fade leaves it as it is.
 */
fun View.fadeOut(hiddenVisibility: Int = View.GONE): Animator =
    ObjectAnimator.ofFloat(this, View.ALPHA, alpha, 0f).apply {
        duration = FADE_DURATION
        addListener(object : AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel too, so this flag is what tells
            // a cancelled fade from a finished one.
            private var cancelled = false

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) visibility = hiddenVisibility
            }
        })
        start()
    }
