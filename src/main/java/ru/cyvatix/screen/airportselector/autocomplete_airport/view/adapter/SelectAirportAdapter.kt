/*
 * Registers one delegate per row kind and takes whole lists through swapItems, either diffed or
 * redrawn wholesale. highlightedString is pushed into both place delegates, which read it when a
 * row binds.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AirportItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.AnywhereItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.ClosestPlaceItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.HeaderItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.MessageItemDelegate
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate.ProgressItemDelegate

/**
 * The airport picker's rows, each kind of [AutocompleteItem] by its delegate; clicks on places go
 * to the callback, on the "anywhere" row to [onAnywhereClicked] with its origin city.
 */
class SelectAirportAdapter(
    callback: AirportItemDelegate.Callback,
    onAnywhereClicked: (PlaceAutocompleteItem) -> Unit
) : ListDelegationAdapter<List<AutocompleteItem>>() {

    /**
     * Kept as fields rather than only registered, so the highlightedString setter can reach them.
     */
    private val airportItemDelegate = AirportItemDelegate(callback)
    private val closestPlaceItemDelegate = ClosestPlaceItemDelegate(callback)

    /**
     * The query highlighted in the place rows bound from now on.
     */
    var highlightedString: String = ""
        set(value) {
            field = value
            airportItemDelegate.highlightedString = value
            closestPlaceItemDelegate.highlightedString = value
        }

    /**
     * Each delegate tests a different AutocompleteItem subclass, so registration order does not
     * decide which one binds a row.
     */
    init {
        delegatesManager
            .addDelegate(airportItemDelegate)
            .addDelegate(closestPlaceItemDelegate)
            .addDelegate(AnywhereItemDelegate(onAnywhereClicked))
            .addDelegate(HeaderItemDelegate())
            .addDelegate(ProgressItemDelegate())
            .addDelegate(MessageItemDelegate())
        // Starts empty so the adapter has a list before the first swap, and the first diff has an
        // old list to compare with.
        items = emptyList()
    }

    /**
     * Shows the new rows; with the movable animation the rows that stay move to their new places
     * and the others fade in and out.
     */
    fun swapItems(newItems: List<AutocompleteItem>, appearWithMovableAnimation: Boolean) {
        if (appearWithMovableAnimation) {
            // The diff is computed against the old list before items is replaced and dispatched
            // after, so the notified positions match what is then bound. Old [header, A, B] and
            // new [header, B, C] keep header and move B, remove A and insert C.
            val diff = DiffUtil.calculateDiff(ItemsDiff(items, newItems))
            items = newItems
            diff.dispatchUpdatesTo(this)
        } else {
            items = newItems
            notifyDataSetChanged()
        }
    }

    private class ItemsDiff(
        private val oldItems: List<AutocompleteItem>,
        private val newItems: List<AutocompleteItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Identity is equals; ProgressItem is one shared object, so a footer present in both lists
         * counts as one row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

        // Equal places may differ in what is shown (a name in another language), so they are
        // bound again.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
    }
}
