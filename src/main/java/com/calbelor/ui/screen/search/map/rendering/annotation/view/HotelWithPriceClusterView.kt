/*
 * Text marker for a cluster of priced hotels. It is inflated from its own layout and drawn to a
 * bitmap after binding.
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
 * The marker of hotels near one another: how many they are.
 */
class HotelWithPriceClusterView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Shows the bare count, so 12 items give "12". Bind before calling createBitmap, which
     * captures the current text.
     */
    fun bindTo(items: List<MapItem>) {
        text = items.size.toString()
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): HotelWithPriceClusterView =
            LayoutInflater.from(context).inflate(R.layout.hl_view_results_map_hotel_with_price_cluster, null) as HotelWithPriceClusterView
    }
}
