/*
 * Applies one fixed typeface to text both when drawing and when measuring, so that layout and
 * rendering agree.
 */
package com.ixdelia.fonts

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A typeface span that emulates styles if the provided typeface doesn't have those styles.
 */
class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) {
        applyTypeface(drawState)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint)
    }

    private fun applyTypeface(paint: TextPaint) {
        val old = paint.typeface
        val oldStyle = old?.style ?: 0
        // These are the style bits the old typeface had but the new one lacks. For example, old
        // BOLD_ITALIC (3) over a plain typeface (0) gives 3, so both bold and italic are faked.
        val fake = oldStyle and typeface.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.flags = paint.flags or Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG
        paint.typeface = typeface
    }
}
