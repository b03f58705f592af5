/*
 * Rendering step shared by the annotation views in this package.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Lays the view out at the size it wants and draws it into a new bitmap.
 */
internal fun View.renderToBitmap(): Bitmap {
    // UNSPECIFIED with size 0 lets a view that has no parent take the size it wants.
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)
    layout(0, 0, measuredWidth, measuredHeight)
    // The bitmap is at least 1 by 1 because Bitmap.createBitmap throws on a zero width or height,
    // for example for a view with empty text.
    val bitmap = Bitmap.createBitmap(measuredWidth.coerceAtLeast(1), measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}
