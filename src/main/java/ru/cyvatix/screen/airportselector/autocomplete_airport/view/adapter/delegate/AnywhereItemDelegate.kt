/*
 * Binds the single "anywhere" row: the origin line shows only when the origin city has a name. The
 * click listener is set on every bind, so a recycled row always reports the item it now shows.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R

/**
 * The "anywhere" row, from the origin city when one is chosen; a tap hands on that city.
 */
class AnywhereItemDelegate(private val onAnywhereClicked: (PlaceAutocompleteItem) -> Unit) :
    AbsListItemAdapterDelegate<AutocompleteItem.AnywhereItem, AutocompleteItem, AnywhereItemDelegate.ViewHolder>() {

    override fun isForViewType(
        item: AutocompleteItem,
        items: MutableList<AutocompleteItem>,
        position: Int
    ): Boolean = item is AutocompleteItem.AnywhereItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_airport_anywhere_item, parent, false))

    override fun onBindViewHolder(item: AutocompleteItem.AnywhereItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        val originName = item.originCity.name
        // A null name hides the line and clears its text, so a recycled row keeps nothing from a
        // previous bind.
        viewHolder.origin.visibility = if (originName == null) View.GONE else View.VISIBLE
        viewHolder.origin.text = originName?.let { viewHolder.itemView.context.getString(R.string.autocomplete_anywhere_from, it) }
        // The callback receives the whole origin city, even when its name is null.
        viewHolder.itemView.setOnClickListener { onAnywhereClicked(item.originCity) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val origin: TextView = itemView.findViewById(R.id.tvAnywhereOrigin)
    }
}
