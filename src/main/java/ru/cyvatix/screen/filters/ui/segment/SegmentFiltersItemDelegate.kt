/*
 * Binds segment rows in the filters list to a layout with a title and a changed marker. A click
 * hands the segment's index and title to the Callback, and the owner of the Callback decides what
 * happens next.
 */
package ru.cyvatix.screen.filters.ui.segment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks

/**
 * An open-jaw segment's row on the filters screen; a click opens that segment's filters.
 */
class SegmentFiltersItemDelegate(private val callback: Callback) :
    AbsListItemAdapterDelegate<FiltersListItem.SegmentItem, FiltersListItem, SegmentFiltersItemDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SegmentItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_segment, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.SegmentItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.title.text = item.title
        // GONE is used rather than INVISIBLE, so an unchanged segment's row leaves no blank space
        // for the marker.
        holder.changed.visibility = if (item.isChanged) View.VISIBLE else View.GONE
        // The listener is replaced on every bind, so a reused holder reports the item it shows
        // now. A tap that Hacks.needToPreventDoubleClick rejects reaches no one.
        holder.itemView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) callback.segmentFiltersClicked(item.index, item.title)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both ids must exist in view_filter_segment; otherwise findViewById returns null and this
         * non-null property fails when the holder is built.
         */
        val title: TextView = view.findViewById(R.id.tvSegmentTitle)
        val changed: TextView = view.findViewById(R.id.tvSegmentChanged)
    }

    interface Callback {
        fun segmentFiltersClicked(index: Int, title: String)
    }
}
