/*
 * Gives every hotel row the same side insets and half a space above and below.
 */
package com.calbelor.ui.view.hotel

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R

/**
 * Spaces the rows of a hotel list apart.
 */
class HotelListItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    private val space = resources.getDimensionPixelSize(R.dimen.hl_hotel_list_item_space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The halves meet between rows: space 16 gives 8 + 8 = 16 between rows, but only 8 above
        // the first row and below the last.
        outRect.set(space, space / 2, space, space / 2)
    }
}
