/*
 * Shows duration filter items in a RecyclerView list using a `DurationFilterView` that is built in
 * code rather than inflated. `isForViewType` picks the item by its subtype, and `onBindViewHolder`
 * passes the item to the view. `onViewRecycled` disposes the view's subscription, so a recycled
 * holder stops reacting to the filter it was bound to before.
 */
package ru.cyvatix.screen.filters.ui.duration

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem

class DurationFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.DurationFilterItem, FiltersListItem, DurationFilterDelegate.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(DurationFilterView(parent.context).apply {
                // The view is created in code, so these params supply full width and content
                // height that a layout inflated with its parent would otherwise carry.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
            item is FiltersListItem.DurationFilterItem

    override fun onBindViewHolder(
            item: FiltersListItem.DurationFilterItem,
            holder: ViewHolder,
            payloads: MutableList<Any>
    ) = holder.bind(item)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: FiltersListItem.DurationFilterItem) {
            (itemView as DurationFilterView).setData(item)
        }

        fun dispose() {
            (itemView as DurationFilterView).dispose()
        }
    }
}
