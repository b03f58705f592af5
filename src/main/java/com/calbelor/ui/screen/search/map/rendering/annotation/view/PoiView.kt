/*
 * Text marker for a point of interest on the hotel map. It is inflated from its own layout and
 * drawn to a bitmap after binding.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.HotelMapView

/**
 * A point of interest on the hotel map: its title.
 */
class PoiView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Binds the hotel map's item type, not the results map's, and shows only its title.
     */
    fun bindTo(item: HotelMapView.MapItem.Poi) {
        text = item.title
    }

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        fun create(context: Context): PoiView =
            LayoutInflater.from(context).inflate(R.layout.hl_view_results_map_poi, null) as PoiView
    }
}
