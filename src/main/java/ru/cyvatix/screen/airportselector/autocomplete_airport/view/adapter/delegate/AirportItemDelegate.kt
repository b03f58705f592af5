/*
 * Supplies list rows for PlaceAutocompleteItem entries in a mixed AutocompleteItem list, inflating
 * AirportViewHolder rows and binding each with the current highlightedString. Row clicks go to
 * Callback.onAirportClicked, unless Hacks.needToPreventDoubleClick() returns true.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.utils.Hacks

class AirportItemDelegate(
    val callback: Callback
) : AbsListItemAdapterDelegate<PlaceAutocompleteItem, AutocompleteItem, AirportViewHolder>() {

    /**
     * This is read on each bind, so a new value shows only on rows bound after it is set.
     */
    var highlightedString: String = ""

    override fun isForViewType(
        item: AutocompleteItem,
        items: MutableList<AutocompleteItem>,
        position: Int
    ): Boolean {
        return item is PlaceAutocompleteItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): AirportViewHolder {
        return AirportViewHolder.inflate(parent)
    }

    override fun onBindViewHolder(
        item: PlaceAutocompleteItem,
        viewHolder: AirportViewHolder,
        payloads: MutableList<Any>
    ) {
        // The click listener reads the item back from the tag, so a recycled row reports the item
        // it was last bound to.
        viewHolder.itemView.tag = item
        viewHolder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callback.onAirportClicked(viewHolder.itemView.tag as PlaceAutocompleteItem)
            }
        }
        viewHolder.bindAirportPlace(item, highlightedString)
    }

    interface Callback {
        fun onAirportClicked(place: PlaceAutocompleteItem)
    }
}
