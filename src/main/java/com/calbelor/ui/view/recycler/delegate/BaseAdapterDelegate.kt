/*
 * Holder creation and binding shared by the delegates: subclasses claim items by type and make the
 * row view.
 */
package com.calbelor.ui.view.recycler.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.recycler.ItemView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * A delegate whose rows are views made by createView; a row that is an ItemView is bound to its
 * item. Given a clickRelay, a tap on a row passes the row's item to it.
 */
abstract class BaseAdapterDelegate<T, V : View>(
    private val clickRelay: PublishRelay<T>? = null
) : AdapterDelegate<List<Any>>() {

    abstract fun createView(parent: ViewGroup): V

    abstract fun isForViewType(item: Any): Boolean

    /**
     * Picks the item at position and asks the subclass's one-item check.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = isForViewType(items[position])

    /**
     * The holder keeps nothing but the view, so all row state lives in the view.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(createView(parent)) {}

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind is a full rebind; a view that isn't an ItemView is
        // left unbound.
        @Suppress("UNCHECKED_CAST")
        (holder.itemView as? ItemView<Any>)?.bindTo(items[position])
        if (clickRelay != null) {
            @Suppress("UNCHECKED_CAST")
            val item = items[position] as T
            // Each bind sets a new listener that holds this bind's item, so a recycled row reports
            // its current item.
            holder.itemView.setOnClickListener { clickRelay.accept(item) }
        }
    }
}
