/*
 * Lets the results adapter declare each card row with two lambdas, a test on the item and a view
 * factory, instead of a delegate class for each card.
 */
package com.calbelor.ui.screen.search.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.recycler.ItemView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A row of the results list made by [create] for the items that [isForItem] accepts.
 */
class ResultsCardDelegate<T : Any>(
    private val isForItem: (Any) -> Boolean,
    private val create: (ViewGroup) -> View
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = isForItem(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = ViewHolder(create(parent))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Views that are not an ItemView are shown unbound. The others get their item, cast to T
        // without a check because T is erased.
        @Suppress("UNCHECKED_CAST")
        (holder.itemView as? ItemView<T>)?.bindTo(items[position] as T)
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
