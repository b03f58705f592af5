/*
 * A single amenity cell with an icon and a name; AmenityViewFactory creates one per amenity with
 * create and fills it with bindTo.
 */
package com.calbelor.ui.screen.hotel.main.segment.amenities

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.calbelor.core.R

class AmenityItemView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    companion object {
        fun create(parent: ViewGroup): AmenityItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_hotel_amenity_item_view, parent, false) as AmenityItemView
        }
    }

    /**
     * Child views are looked up on each call, so the same cell can be rebound; iconRes must be a
     * drawable resource.
     */
    fun bindTo(@DrawableRes iconRes: Int, value: String) {
        findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
        findViewById<TextView>(R.id.name).text = value
    }
}
