/*
 * Shows a flat list in which each group title and each destination is its own row. setItems swaps
 * the whole list and redraws it, and a tap on a destination row hands its DestinationData to the
 * callback given at construction.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.searchform.nested.destination.item.GroupTitleItemView

/**
 * The picker's list: group titles, each followed by its destinations.
 */
class DestinationPickerAdapter(
    private val onDestinationClicked: (DestinationData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    sealed class Item {
        data class GroupTitleItem(val title: String) : Item()
        data class DestinationItem(val data: DestinationData, val title: String, val subtitle: String?) : Item()
    }

    private companion object {
        const val TYPE_GROUP_TITLE = 1
        const val TYPE_DESTINATION = 2
    }

    /**
     * Replaced only as a whole by setItems, never changed in place.
     */
    private var items: List<Item> = emptyList()

    fun setItems(items: List<Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The view type decides which view onCreateViewHolder makes, and onBindViewHolder casts the
     * view on that basis, so the two mappings must stay in step.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is Item.GroupTitleItem -> TYPE_GROUP_TITLE
            is Item.DestinationItem -> TYPE_DESTINATION
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            // Title rows are built in code, and every other type gets the inflated destination
            // layout.
            TYPE_GROUP_TITLE -> GroupTitleItemView(parent.context)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.hl_item_destination, parent, false)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is Item.GroupTitleItem -> (holder.itemView as GroupTitleItemView).apply {
                text = item.title
                bindTo(item)
            }
            is Item.DestinationItem -> {
                holder.itemView.findViewById<TextView>(R.id.destinationTitle).text = item.title
                // A null subtitle becomes empty text, so a recycled row does not keep the previous
                // item's subtitle.
                holder.itemView.findViewById<TextView>(R.id.destinationSubtitle).text = item.subtitle.orEmpty()
                // The listener is set on every bind, so a recycled row reports its current item.
                holder.itemView.setOnClickListener { onDestinationClicked(item.data) }
            }
        }
    }
}
