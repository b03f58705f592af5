/*
 * Builds the airport picker's list adapter from three delegates: section headers, airport rows,
 * and a select-all row that reports to the given callback.
 */
package ru.cyvatix.screen.filters.ui.airports.picker.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.common.SelectAllItemsDelegate

class AirportFiltersPickerAdapter(callback: Callback) : ListDelegationAdapter<List<@JvmSuppressWildcards FiltersListItem>>() {

    init {
        with(delegatesManager) {
            addDelegate(FiltersSectionHeaderDelegate())
            addDelegate(AirportFilterDelegate())
            addDelegate(SelectAllItemsDelegate(callback))
        }
    }

    /**
     * Each new list triggers a full redraw with no diffing, so every visible row rebinds and
     * resubscribes.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Adds no members; it only carries the select-all callback type for this adapter.
     */
    interface Callback : SelectAllItemsDelegate.Callback
}
