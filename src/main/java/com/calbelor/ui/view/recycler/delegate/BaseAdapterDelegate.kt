package com.calbelor.ui.view.recycler.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.recycler.ItemView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A delegate whose rows are views made by createView; a row that is an ItemView is bound to its
 * item.
 */
abstract class BaseAdapterDelegate<T, V : View> : AdapterDelegate<List<Any>>() {

    abstract fun createView(parent: ViewGroup): V

    abstract fun isForViewType(item: Any): Boolean

    override fun isForViewType(items: List<Any>, position: Int): Boolean = isForViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent)) {}

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        @Suppress("UNCHECKED_CAST")
        (holder.itemView as? ItemView<Any>)?.bindTo(items[position])
    }
}
