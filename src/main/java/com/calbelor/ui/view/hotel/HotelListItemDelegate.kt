/*
 * An adapter delegate that claims every HotelListItemViewModel, makes its card through createView
 * and binds the model on each bind.
 */
package com.calbelor.ui.view.hotel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.ItemView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Hotel rows of a list; the rows send their actions to [viewActions].
 */
open class HotelListItemDelegate(
    private val viewActions: PublishRelay<Any>
) : AbsListItemAdapterDelegate<HotelListItemViewModel, Any, HotelListItemDelegate.ViewHolder>() {

    /**
     * Open so that a subclass can supply another card; the result must also be a View, because
     * ViewHolder casts it.
     */
    open fun createView(parent: ViewGroup): HotelListCardView = HotelListItemView.create(parent, viewActions)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is HotelListItemViewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(createView(parent))

    override fun onBindViewHolder(item: HotelListItemViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        // Payloads are ignored, so every bind rewrites the whole card.
        holder.cardView.bindTo(item)
    }

    /**
     * A hotel row's view; every implementation is a View.
     */
    interface HotelListCardView : ItemView<HotelListItemViewModel>

    /**
     * The cast fails at creation for a card that is not a View.
     */
    class ViewHolder(val cardView: HotelListCardView) : RecyclerView.ViewHolder(cardView as View)
}
