/*
 * A delegation adapter whose item list is swapped whole.
 */
package com.calbelor.ui.view.hotel

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * A list of hotel rows made by [createHotelItemDelegate]; subclasses may add delegates for other
 * rows.
 */
abstract class SimpleHotelListAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Runs during the base constructor, before subclass properties are set, so
     * createHotelItemDelegate must not read them.
     */
    init {
        @Suppress("UNCHECKED_CAST", "LeakingThis")
        delegatesManager.addDelegate(createHotelItemDelegate() as AdapterDelegate<List<Any>>)
        items = emptyList()
    }

    abstract fun createHotelItemDelegate(): HotelListItemDelegate

    fun bindTo(items: List<Any>) {
        this.items = items
        // A full refresh: every row rebinds, with no item animations.
        notifyDataSetChanged()
    }
}
