/*
 * Turns a flat list of models into rows. getItemViewType picks the row kind from the model's
 * class, onCreateViewHolder builds the matching view with full-width layout params, and
 * onBindViewHolder fills item rows only. Every item row shares itemsClicks as its action sink, so
 * subscribers see taps from all rows on one stream.
 */
package com.calbelor.ui.screen.filters.chain.choice

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.GroupItemView
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The rows of a multi-choice picker (chains, districts, agencies): a checkable row an item, an
 * empty row a group; item taps go to [itemsClicks].
 */
class MultiChoicePickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val itemsClicks: PublishRelay<MultiChoiceItemView.OnItemClick> = PublishRelay.create()

    var items: List<MultiChoiceFilterModel> = emptyList()
        set(value) {
            field = value
            // Any new list redraws every row, so one changed item still rebinds the whole list.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position] is MultiChoiceFilterModel.Item) ITEM else GROUP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == ITEM) {
            // Only item rows get the relay, so group rows emit nothing.
            MultiChoiceItemView(parent.context).also { it.viewActions = itemsClicks }
        } else {
            GroupItemView(parent.context)
        }
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // An anonymous holder is enough, because the views themselves hold everything bound to
        // them.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        if (model is MultiChoiceFilterModel.Item) {
            (holder.itemView as MultiChoiceItemView).bindTo(model)
        }
    }

    private companion object {
        const val ITEM = 0
        const val GROUP = 1
    }
}
