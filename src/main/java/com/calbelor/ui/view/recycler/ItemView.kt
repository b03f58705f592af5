/*
 * Views implement bindTo to show one item; the default does nothing.
 */
package com.calbelor.ui.view.recycler

/**
 * A list row's view, bound to one item of its list.
 */
interface ItemView<T> {
    fun bindTo(model: T) {}
}
