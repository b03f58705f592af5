/*
 * Binds HeaderItem rows to a layout whose root view is the text itself; the anonymous ViewHolder
 * subclass exists only because RecyclerView.ViewHolder is abstract.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

/**
 * The title above a group of rows.
 */
class HeaderItemDelegate :
    AbsListItemAdapterDelegate<AutocompleteItem.HeaderItem, AutocompleteItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(
        item: AutocompleteItem,
        items: MutableList<AutocompleteItem>,
        position: Int
    ): Boolean = item is AutocompleteItem.HeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.select_airport_header_item, parent, false)
        ) {}

    /**
     * The cast requires the root of select_airport_header_item to be a TextView; any other root
     * fails here at bind time. The country selector's header delegate reuses the same layout.
     */
    override fun onBindViewHolder(item: AutocompleteItem.HeaderItem, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (viewHolder.itemView as TextView).text = item.title
    }
}
