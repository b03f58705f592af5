/*
 * Supplies a vertical divider whose drawable must exist, since checkNotNull throws when it is
 * missing, and a side offset that grows once the parent is wider than a fixed content width.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration

class HotelDividerDecoration(context: Context) : DividerItemDecoration(
    RecyclerView.VERTICAL,
    checkNotNull(ContextCompat.getDrawable(context, R.drawable.hl_hotel_screen_divider))
) {
    private val maxContentWidth = context.resources.getDimensionPixelSize(R.dimen.hl_wide_screen_content_width)

    // Keeps dividers within the centered content area on wide screens.
    override fun sideOffset(parent: RecyclerView): Int {
        // Example: a 1440px parent with a 1000px max width gives (1440 - 1000) / 2 = 220px on each
        // side, and integer division drops an odd remainder pixel.
        return if (parent.width > maxContentWidth) {
            (parent.width - maxContentWidth) / 2
        } else {
            0
        }
    }
}
