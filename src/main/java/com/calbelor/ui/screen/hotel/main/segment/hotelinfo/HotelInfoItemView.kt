/*
 * Shows one icon-and-text row of the hotel info panel. The create method inflates a layout whose
 * root must be this class, or the cast fails. bindTo then fills the icon and title children of
 * that layout.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.calbelor.core.R

class HotelInfoItemView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    companion object {

        fun create(parent: ViewGroup): HotelInfoItemView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the caller must add the returned view to the parent
            // itself.
            return layoutInflater.inflate(R.layout.hl_hotel_info_item_view, parent, false) as HotelInfoItemView
        }
    }

    fun bindTo(@DrawableRes iconRes: Int, value: CharSequence) {
        // The children are looked up on every bind, and the layout must contain both the icon and
        // title ids.
        findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
        findViewById<TextView>(R.id.title).text = value
    }
}
