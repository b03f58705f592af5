/*
 * Puts the price filter into the filters list. Each row is a PriceFilterView built in code. The
 * view is bound to its item on bind and released from its filter subscription on recycle.
 */
package ru.cyvatix.screen.filters.ui.price

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem

class PriceFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.PriceFilterItem, FiltersListItem, PriceFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.PriceFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(PriceFilterView(parent.context).apply {
            // The view gets full width and content height here, because it is not inflated into a
            // parent that would supply layout params.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(item: FiltersListItem.PriceFilterItem, holder: ViewHolder, payloads: MutableList<Any>) =
        (holder.itemView as PriceFilterView).setData(item)

    /**
     * Both casts use as?, so a holder of another kind is ignored instead of throwing.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        ((holder as? ViewHolder)?.itemView as? PriceFilterView)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
