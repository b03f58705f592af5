/*
 * getItemOffsets reserves room below each item in a vertical list, or to its right in a horizontal
 * one, and onDraw paints the divider into that room for each attached child, so both methods must
 * skip the same positions or a divider would be drawn over an item or a gap left empty.
 */
package com.ixdelia.ui.recycler.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [divider] between neighbouring items of a list laid out in [orientation]
 * (RecyclerView.VERTICAL or HORIZONTAL); no divider follows the last item. A vertical list's
 * dividers are inset by [sideOffset] on both sides.
 */
open class DividerItemDecoration(
    private val orientation: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    /**
     * Subclasses override this to inset a vertical list's dividers; it is read again for each
     * child drawn, so it can depend on the parent's current width or padding.
     */
    open fun sideOffset(parent: RecyclerView): Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A child with no adapter position gets no room, and neither does the last item, which
        // matches the skip in onDraw.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) {
            outRect.setEmpty()
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            if (orientation == RecyclerView.VERTICAL) {
                // Adding translationY keeps the divider under a child while an item animation
                // moves it.
                val top = child.bottom + child.translationY.toInt()
                val offset = sideOffset(parent)
                divider.setBounds(parent.paddingLeft + offset, top, parent.width - parent.paddingRight - offset, top + divider.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, child.top, left + divider.intrinsicWidth, child.bottom)
            }
            divider.draw(canvas)
        }
    }
}
