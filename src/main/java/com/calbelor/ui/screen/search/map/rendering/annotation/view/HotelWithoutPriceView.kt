/*
 * Image marker for a hotel without a price. It is inflated without a parent and drawn to a bitmap
 * through renderToBitmap.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.calbelor.core.R

/**
 * The marker of a hotel without a price: a dot.
 */
class HotelWithoutPriceView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        // The layout's root must be this class, or the cast throws.
        fun create(context: Context): HotelWithoutPriceView =
            LayoutInflater.from(context).inflate(R.layout.hl_view_results_map_hotel_without_price, null) as HotelWithoutPriceView
    }
}
