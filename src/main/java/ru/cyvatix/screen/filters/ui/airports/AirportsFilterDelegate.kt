/*
 * Adapter delegate for the single airports summary row in the filters list. It claims
 * AirportsFilterItem rows, inflates the airports layout, writes the checked and total counts into
 * a format string and forwards clicks to its Callback.
 */
package ru.cyvatix.screen.filters.ui.airports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks

/**
 * The airports row: shows how many airports are checked and opens the airport picker on a click.
 */
class AirportsFilterDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<FiltersListItem.AirportsFilterItem, FiltersListItem, AirportsFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.AirportsFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_airports, parent, false)).apply {
            // The listener is set once per holder, not per bind, because the click needs nothing
            // from the bound item; clicks are dropped while Hacks.needToPreventDoubleClick()
            // returns true.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) callback.airportsFiltersClicked()
            }
        }

    override fun onBindViewHolder(item: FiltersListItem.AirportsFilterItem, holder: ViewHolder, payloads: MutableList<Any>) {
        // Both counts come ready-made in the item, for example 4 and 6 from
        // FiltersViewModelFactory; filters_label_selected_count decides the wording.
        holder.value.text = holder.itemView.resources.getString(
            R.string.filters_label_selected_count, item.checkedCount, item.totalCount
        )
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.tvAirportsValue)
    }

    interface Callback {
        fun airportsFiltersClicked()
    }
}
