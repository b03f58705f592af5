/*
 * Keeps the last bound model beside a self-binding row view, so the click listener can report that
 * model.
 */
package com.calbelor.ui.view.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * A holder whose item view binds its own model. Given a clickRelay, a tap on the row passes the
 * row's model to it.
 */
class SimpleViewHolder<T, V>(val view: V) : RecyclerView.ViewHolder(view)
    where V : View, V : ItemView<T> {

    /**
     * Null until the first bindTo; each rebind replaces it.
     */
    private var model: T? = null

    constructor(view: V, clickRelay: PublishRelay<T>) : this(view) {
        // The model is read at tap time, so a reused holder reports its latest item.
        view.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            clickRelay.accept(model as T)
        }
    }

    fun bindTo(model: T) {
        this.model = model
        view.bindTo(model)
    }
}
