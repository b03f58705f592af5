/*
 * Shows hotel-name search results in a RecyclerView as one title row followed by hotel rows. Each
 * row is routed by its runtime type: a String goes to the title delegate and a search item goes to
 * the item delegate. Each call to bindTo replaces the whole list and redraws it. Clicks on hotel
 * rows are pushed into a relay that observeClicks hands to subscribers.
 */
package com.calbelor.ui.screen.filters.name.picker.adapter

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerViewModel
import com.calbelor.ui.screen.filters.name.picker.item.HotelNameItemView
import com.calbelor.ui.screen.filters.name.picker.item.HotelNameTitleItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class HotelNameSearchAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Passed into ItemDelegate, so clicks on hotel rows arrive here and reach every subscriber of
     * observeClicks.
     */
    private val clicksRelay = PublishRelay.create<HotelNamePickerViewModel.Search.SearchItem>()

    init {
        delegatesManager.addDelegate(ItemDelegate(clicksRelay))
        delegatesManager.addDelegate(TitleDelegate())
        setHasStableIds(true)
    }

    fun bindTo(title: String, items: List<HotelNamePickerViewModel.Search.SearchItem>) {
        if (items.isNotEmpty()) {
            // The title is placed first so that it sits at position 0, which getItemId relies on;
            // a title and two items give three rows.
            this.items = listOf<Any>(title) + items
        } else {
            // With no results the title is dropped as well, so the list is never left showing a
            // lone heading.
            this.items = emptyList()
        }
        notifyDataSetChanged()
    }

    /**
     * Stable ids come from each search item's id; any non-item row falls back to 0L.
     */
    override fun getItemId(position: Int): Long {
        // Position 0 holds the title, which has no id of its own
        return if (position != 0) {
            (items[position] as? HotelNamePickerViewModel.Search.SearchItem)?.id ?: 0L
        } else {
            0L
        }
    }

    fun observeClicks(): Observable<HotelNamePickerViewModel.Search.SearchItem> = clicksRelay

    private companion object {
        class ItemDelegate(clickRelay: PublishRelay<HotelNamePickerViewModel.Search.SearchItem>) :
            BaseAdapterDelegate<HotelNamePickerViewModel.Search.SearchItem, HotelNameItemView>(clickRelay) {

            /**
             * Only search items reach this delegate; the title is a plain String and goes to
             * TitleDelegate.
             */
            override fun isForViewType(item: Any): Boolean {
                return item is HotelNamePickerViewModel.Search.SearchItem
            }

            override fun createView(parent: ViewGroup) = HotelNameItemView.create(parent)
        }

        class TitleDelegate : BaseAdapterDelegate<String, HotelNameTitleItemView>() {

            override fun isForViewType(item: Any): Boolean {
                return item is String
            }

            override fun createView(parent: ViewGroup) = HotelNameTitleItemView.create(parent)
        }
    }
}
