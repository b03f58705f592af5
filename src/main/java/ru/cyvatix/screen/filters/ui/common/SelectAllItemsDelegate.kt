/*
 * Adapter delegate for SelectAllItem rows in the airport picker. The checkbox shows isAllSelected
 * as read at bind time. A click is not handled here but passed with its item to the Callback,
 * which the picker presenter implements through the contract.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks

/**
 * The "select all" row of a group of filters; a click is handed to the callback, which checks or
 * unchecks the whole group.
 */
class SelectAllItemsDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<FiltersListItem.SelectAllItem, FiltersListItem, SelectAllItemsDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SelectAllItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_select_all, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.SelectAllItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.checkBox.isChecked = item.isAllSelected
        // The listener is set on every bind because it captures this item, so a holder reused for
        // another group reports that group's item.
        holder.itemView.setOnClickListener {
            // Clicks that Hacks counts as double clicks are dropped.
            if (!Hacks.needToPreventDoubleClick()) callback.selectAllClicked(item)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.cbSelectAll)
    }

    interface Callback {
        fun selectAllClicked(item: FiltersListItem.SelectAllItem)
    }
}
