package com.calbelor.ui.screen.filters.amenities.hotel

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calbelor.ui.screen.filters.FiltersComponent
import com.calbelor.ui.view.recycler.ItemView

// Placeholder row so FiltersAdapter compiles: shows the filter's name only; replaced by the real row view.
class HotelAmenitiesFilterView(context: Context) : TextView(context), ItemView<Any> {

    companion object {

        fun create(parent: ViewGroup, component: FiltersComponent): HotelAmenitiesFilterView = HotelAmenitiesFilterView(parent.context).apply { text = "Hotel amenities" }
    }
}
