/*
 * Text marker for priced hotels that share one point. It is inflated from its own layout and drawn
 * to a bitmap after binding.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem

/**
 * The marker of hotels at one and the same point: how many hotels are there.
 */
class HotelWithPriceGroupView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun bindTo(items: List<MapItem>) {
        // The count both picks the plural form and fills its format argument; for example, 3
        // hotels use the "other" form in English with 3 inserted.
        text = resources.getQuantityString(R.plurals.hl_hotel_group_count, items.size, items.size)
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): HotelWithPriceGroupView =
            LayoutInflater.from(context).inflate(R.layout.hl_view_results_map_hotel_with_price_group, null) as HotelWithPriceGroupView
    }
}
