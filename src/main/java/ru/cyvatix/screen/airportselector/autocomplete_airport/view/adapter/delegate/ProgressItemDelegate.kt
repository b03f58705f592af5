/*
 * Shows the progress footer; the row is fully described by its layout, so binding does nothing.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

/**
 * The footer with a progress bar while the server is asked.
 */
class ProgressItemDelegate :
    AbsListItemAdapterDelegate<AutocompleteItem.ProgressItem, AutocompleteItem, RecyclerView.ViewHolder>() {

    /**
     * ProgressItem is a single object, so every footer matches here and counts as the same row
     * when lists are diffed.
     */
    override fun isForViewType(
        item: AutocompleteItem,
        items: MutableList<AutocompleteItem>,
        position: Int
    ): Boolean = item is AutocompleteItem.ProgressItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.select_airport_progress_item, parent, false)
        ) {}

    /**
     * A recycled footer needs no update, since it carries no data.
     */
    override fun onBindViewHolder(item: AutocompleteItem.ProgressItem, viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>) = Unit
}
