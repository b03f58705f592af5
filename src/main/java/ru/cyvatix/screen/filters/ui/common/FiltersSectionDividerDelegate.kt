/*
 * Adapter delegate for SectionDividerItem rows, which FiltersViewModelFactory puts between
 * sections; the row is a static inflated layout with nothing to bind.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

/**
 * A thin line between two groups of filter rows.
 */
class FiltersSectionDividerDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.SectionDividerItem, FiltersListItem, FiltersSectionDividerDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SectionDividerItem

    /**
     * attachToRoot is false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_section_divider, parent, false))

    /**
     * The divider carries no data, so binding does nothing and ignores any payloads.
     */
    override fun onBindViewHolder(item: FiltersListItem.SectionDividerItem, holder: ViewHolder, payloads: MutableList<Any>) = Unit

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
