/*
 * Draws one row of the hotel search list, showing the hotel's name beside a fixed hotel icon.
 */
package com.calbelor.ui.screen.filters.name.picker.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerViewModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * Only ever built through create, which inflates a layout whose root element is this class, so
 * both constructor arguments come from inflation.
 */
class HotelNameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<HotelNamePickerViewModel.Search.SearchItem> {

    override fun bindTo(model: HotelNamePickerViewModel.Search.SearchItem) {
        findViewById<TextView>(R.id.hotelName).text = model.name
        // The icon is the same drawable for every hotel; only the name changes between bindings.
        findViewById<ImageView>(R.id.hotelIcon).setImageResource(R.drawable.hl_ic_hotel)
    }

    companion object {
        fun create(parent: ViewGroup): HotelNameItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast only works if the layout's root is this class; passing false leaves
            // attaching the view to the RecyclerView.
            return inflater.inflate(R.layout.hl_hotel_name_list_item, parent, false) as HotelNameItemView
        }
    }
}
