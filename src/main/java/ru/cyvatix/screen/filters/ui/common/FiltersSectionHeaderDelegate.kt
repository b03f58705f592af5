/*
 * Adapter delegate for SectionHeaderItem rows. It inflates the header layout once per holder and
 * keeps the TextView in the holder, and each bind only sets the title string already put into the
 * item.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * The title above a group of filter rows.
 */
class FiltersSectionHeaderDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.SectionHeaderItem, FiltersListItem, FiltersSectionHeaderDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SectionHeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_section_header, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.SectionHeaderItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.title.text = item.title
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is made, so binding is a single text assignment.
         */
        val title: TextView = view.findViewById(R.id.tvSectionTitle)
    }
}
