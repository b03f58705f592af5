/*
 * Adapter delegate that shows ArrivalTimeFilterItem rows as ArrivalTimeFilterView. The view
 * subscribes to its own filter on bind, so the delegate only creates and binds the view and
 * releases the view's subscription when it is recycled.
 */
package ru.cyvatix.screen.filters.ui.arrivaltime

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.filters.ui.FiltersListItem

class ArrivalTimeFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.ArrivalTimeFilterItem, FiltersListItem, ArrivalTimeFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.ArrivalTimeFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(ArrivalTimeFilterView(parent.context).apply {
            // The view is built in code rather than inflated, so it needs layout params here to
            // fill the row width.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(item: FiltersListItem.ArrivalTimeFilterItem, holder: ViewHolder, payloads: MutableList<Any>) =
        (holder.itemView as ArrivalTimeFilterView).setData(item)

    /**
     * Disposing on recycle stops the old filter from redrawing a view the adapter may bind to
     * another row.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        ((holder as? ViewHolder)?.itemView as? ArrivalTimeFilterView)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
