/*
 * Draws the heading row above the hotel search results, showing the title string passed to the
 * adapter's bindTo.
 */
package com.calbelor.ui.screen.filters.name.picker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class HotelNameTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<String> {

    /**
     * The views are looked up by id on each bind rather than held in fields.
     */
    override fun bindTo(model: String) {
        findViewById<TextView>(R.id.title).text = model
    }

    companion object {
        fun create(parent: ViewGroup): HotelNameTitleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast needs this class as the layout's root; passing false lets the RecyclerView
            // attach the view itself.
            return inflater.inflate(R.layout.hl_view_hotel_name_title, parent, false) as HotelNameTitleItemView
        }
    }
}
