/*
 * Extensions that wait for a view's first real size, and read or add to its margins and padding.
 */
package com.calbelor.ui.utils.kotlin

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import io.reactivex.Completable

/**
 * Completes once the view has a size: at once when it has been measured already, else after its
 * next layout.
 */
fun View.afterMeasured(): Completable = Completable.create { emitter ->
    if (width > 0 && height > 0) {
        emitter.onComplete()
        return@create
    }
    // Keeps listening through layouts that still leave a zero width or height. It removes itself
    // on the first layout with both sizes positive, so completion happens once.
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (width > 0 && height > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                emitter.onComplete()
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    // Disposing before that layout removes the listener, so a dropped subscription leaves nothing
    // registered on the view tree observer.
    emitter.setCancellable { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
}

/**
 * The top and bottom margins together; none for a view without margins.
 */
val View.verticalMargins: Int
    get() {
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        return layoutParams.topMargin + layoutParams.bottomMargin
    }

/**
 * The start and end margins together; none for a view without margins.
 */
val View.horizontalMargins: Int
    get() {
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return 0
        return layoutParams.marginStart + layoutParams.marginEnd
    }

/**
 * Gives 0 when the params carry no margins.
 */
fun View.getBottomMargin(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

/**
 * Adds to the view's bottom padding, keeping the other sides.
 */
fun View.addBottomPadding(padding: Int) {
    // Left and right are kept as absolute sides; a negative value takes away from the bottom.
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + padding)
}
