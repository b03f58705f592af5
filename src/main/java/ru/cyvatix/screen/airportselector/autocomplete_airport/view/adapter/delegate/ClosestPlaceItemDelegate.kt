/*
 * Binds rows for places reached through a nearby airport, sharing AirportViewHolder with the plain
 * airport rows. highlightedString, pushed in by the adapter, is read at each bind. The click
 * reports the airport, not the place, through the same callback as airport rows.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.utils.Hacks

/**
 * An airport near a place without flights, with the distance to that place; a click picks the
 * airport.
 */
class ClosestPlaceItemDelegate(
    private val callback: AirportItemDelegate.Callback
) : AbsListItemAdapterDelegate<AutocompleteItem.ClosestPlaceItem, AutocompleteItem, AirportViewHolder>() {

    var highlightedString: String = ""

    override fun isForViewType(
        item: AutocompleteItem,
        items: MutableList<AutocompleteItem>,
        position: Int
    ): Boolean = item is AutocompleteItem.ClosestPlaceItem

    override fun onCreateViewHolder(parent: ViewGroup): AirportViewHolder = AirportViewHolder.inflate(parent)

    override fun onBindViewHolder(
        item: AutocompleteItem.ClosestPlaceItem,
        viewHolder: AirportViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.itemView.setOnClickListener {
            // A click goes through only when Hacks.needToPreventDoubleClick() returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                callback.onAirportClicked(item.airport)
            }
        }
        viewHolder.bindClosestPlace(item, highlightedString)
    }
}
