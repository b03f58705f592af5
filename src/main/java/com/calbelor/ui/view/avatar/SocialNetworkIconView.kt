/*
 * An image view that draws a circle stroke over its image; colour and width are set from code, and
 * each change redraws.
 */
package com.calbelor.ui.view.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The avatar's social network badge: its icon with a round border drawn over its edge.
 */
class SocialNetworkIconView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setBorderWidth(width: Int) {
        borderPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the circle's edge, so taking the width off the diameter keeps
        // it inside the view: 48 by 48 with width 4 gives radius 22, reaching out to 24.
        val radius = (minOf(width, height) - borderPaint.strokeWidth) / 2
        canvas.drawCircle(width / 2f, height / 2f, radius, borderPaint)
    }
}
