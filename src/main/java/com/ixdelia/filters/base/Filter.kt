/*
 * Filters report their state, test items with match, and push changes to observers.
 */
package com.ixdelia.filters.base

import io.reactivex.Observable

/**
 * A filter over items of type T. A filter is applied only while it is enabled.
 */
interface Filter<T> {

    enum class State {
        NOT_INITIALIZED,
        AVAILABLE,
        NOT_AVAILABLE
    }

    val state: State

    val isEnabled: Boolean

    val tag: String

    fun match(item: T): Boolean

    /**
     * Emits the filter itself, first at once and then after every change.
     */
    fun observe(): Observable<out Filter<T>>

    /**
     * In FilterWithParams, reset restores the initial params, which disables the filter.
     */
    fun reset()
}
