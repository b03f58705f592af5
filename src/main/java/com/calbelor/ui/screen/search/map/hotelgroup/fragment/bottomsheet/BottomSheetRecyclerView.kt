/*
 * Draws a fading shadow strip over the top and bottom edges of a scrolling list whenever content
 * reaches past that edge. Scroll callbacks decide which edges need a strip. The draw pass then
 * paints those strips over the children, using one gradient and one height read from styled
 * attributes.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

class BottomSheetRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * These flags are only recomputed in onScrolled, so both stay false until the first scroll and
     * keep their last values when the list has no children.
     */
    private var drawTopShadow = false
    private var drawBottomShadow = false
    private val shadowGradient: GradientDrawable
    private val shadowHeight: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetRecyclerView)
        val color = array.getColor(R.styleable.BottomSheetRecyclerView_shadowColor, Color.parseColor("#55000000"))
        shadowGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, Color.TRANSPARENT))
        // The fallback of 10 is taken as pixels, not dp.
        shadowHeight = array.getDimensionPixelSize(R.styleable.BottomSheetRecyclerView_shadowHeight, 10)
        array.recycle()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (childCount > 0) {
            // For example, with paddingTop 0 and the first child's top at -20, content sits above
            // the visible area, so the top strip is drawn.
            drawTopShadow = scrollY + paddingTop > getChildAt(0).top
            drawBottomShadow = scrollY + height - paddingBottom < getChildAt(childCount - 1).bottom
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The strips are painted after the children so they appear on top of them.
        super.dispatchDraw(canvas)
        if (drawTopShadow) {
            shadowGradient.setBounds(0, 0, width, shadowHeight)
            shadowGradient.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            shadowGradient.draw(canvas)
        }
        if (drawBottomShadow) {
            // With a height of 400 and shadowHeight 10, the strip spans 390 to 400; the
            // orientation is reset on every draw because the top and bottom strips share one
            // drawable.
            shadowGradient.setBounds(0, height - shadowHeight, width, height)
            shadowGradient.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            shadowGradient.draw(canvas)
        }
    }
}
