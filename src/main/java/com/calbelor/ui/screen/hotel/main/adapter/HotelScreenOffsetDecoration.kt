/*
 * Centers list content on wide screens. When the RecyclerView is wider than a fixed content width
 * from resources, the extra width is split evenly into left and right insets. Views implementing
 * the nested interface apply that inset themselves instead.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R

class HotelScreenOffsetDecoration(res: Resources) : RecyclerView.ItemDecoration() {

    private val maxContentWidth = res.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        if (recyclerView.width > maxContentWidth) {
            // Example: a width of 1200 with a maximum of 800 gives 200 on each side. An odd
            // surplus loses one pixel to integer division.
            val horizontalOffset = (recyclerView.width - maxContentWidth) / 2
            if (view is HorizontalRecyclerViewSegment) {
                view.setHorizontalOffsets(horizontalOffset)
            } else {
                outRect.left = horizontalOffset
                outRect.right = horizontalOffset
            }
        }
    }

    interface HorizontalRecyclerViewSegment {
        fun setHorizontalOffsets(offsets: Int)
    }
}
