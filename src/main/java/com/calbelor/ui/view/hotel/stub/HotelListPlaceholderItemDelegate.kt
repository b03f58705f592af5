/*
 * A delegate for the single placeholder object: every matching row inflates the same layout and
 * binds nothing.
 */
package com.calbelor.ui.view.hotel.stub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The grey hotel rows shown while the search has no results yet.
 */
class HotelListPlaceholderItemDelegate :
    AbsListItemAdapterDelegate<HotelListPlaceholderItemViewModel, Any, HotelListPlaceholderItemDelegate.ViewHolder>() {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        // An identity test, since the model is one object; any other item goes to the other
        // delegates.
        return item === HotelListPlaceholderItemViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.hl_item_hotel_list_placeholder, parent, false)
    )

    /**
     * There is nothing to bind; all placeholder rows look alike, so a recycled view needs no
     * update.
     */
    override fun onBindViewHolder(
        item: HotelListPlaceholderItemViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
