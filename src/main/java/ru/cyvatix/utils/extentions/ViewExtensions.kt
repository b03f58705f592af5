/*
 * Scales dp to pixels by the view's display density.
 */
package ru.cyvatix.utils.extentions

import android.util.TypedValue
import android.view.View

/**
 * Density-independent pixels to pixels, rounded to the nearest pixel.
 */
fun View.toPx(dp: Int): Int = toPx(dp.toFloat())

/**
 * At density 1.5, 7 dp is 10.5 px, which rounds to 11.
 */
fun View.toPx(dp: Float): Int =
    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics))
