/*
 * Image marker view for the current hotel. create inflates its layout without a parent, and
 * createBitmap draws it through renderToBitmap.
 */
package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.calbelor.core.R

/**
 * The marker of the hotel shown on the hotel's own map.
 */
class CurrentHotelView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    fun createBitmap(): Bitmap = renderToBitmap()

    companion object {
        // The layout's root must be this class, or the cast throws.
        fun create(context: Context): CurrentHotelView =
            LayoutInflater.from(context).inflate(R.layout.hl_view_results_map_current_hotel, null) as CurrentHotelView
    }
}
