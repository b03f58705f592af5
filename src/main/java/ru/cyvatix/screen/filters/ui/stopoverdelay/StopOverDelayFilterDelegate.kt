/*
 * Puts the longest-stopover filter into the filters list. Each row is a StopOverDelayFilterView
 * built in code. The view is bound to its item on bind and released from its filter subscription
 * on recycle.
 */
package ru.cyvatix.screen.filters.ui.stopoverdelay

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem

class StopOverDelayFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.StopOverDelayFilterItem, FiltersListItem, StopOverDelayFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.StopOverDelayFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(StopOverDelayFilterView(parent.context).apply {
            // The view gets full width and content height here, because it is not inflated into a
            // parent that would supply layout params.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(item: FiltersListItem.StopOverDelayFilterItem, holder: ViewHolder, payloads: MutableList<Any>) =
        (holder.itemView as StopOverDelayFilterView).setData(item)

    /**
     * The casts use as?, so holders of other kinds are left alone instead of throwing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        ((holder as? ViewHolder)?.itemView as? StopOverDelayFilterView)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
