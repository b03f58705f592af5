/*
 * Combines child filters into one filter whose state, enabled flag and reset derive from items.
 * Assigning items pushes the list into a relay, and observe() then switches to the new children
 * and emits the group whenever they change.
 */
package com.ixdelia.filters.base

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

abstract class FilterGroup<T, F : Filter<out T>> : Filter<T> {

    var items: List<F> by Delegates.observable(listOf()) { _, _, newValue -> itemsStream.accept(newValue) }

    @Suppress("LeakingThis")
    private val itemsStream: BehaviorRelay<List<F>> = BehaviorRelay.createDefault(items)

    /**
     * For example, children NOT_AVAILABLE and AVAILABLE give AVAILABLE, and an empty list gives
     * NOT_INITIALIZED.
     */
    override val state: Filter.State
        get() {
            var hasNotAvailableChildren = false
            items.forEach {
                if (it.state == Filter.State.AVAILABLE) return Filter.State.AVAILABLE
                if (it.state == Filter.State.NOT_AVAILABLE) hasNotAvailableChildren = true
            }
            return if (hasNotAvailableChildren) Filter.State.NOT_AVAILABLE else Filter.State.NOT_INITIALIZED
        }

    override val isEnabled: Boolean
        get() = items.isNotEmpty() && items.any { it.isEnabled }

    override fun observe(): Observable<FilterGroup<T, F>> {
        // Observe filters's changes.
        return itemsStream
                .switchMap {
                    // skip(1) drops each child's first emission, so switching to a new list does
                    // not emit the group right after startWith. debounce merges bursts of changes
                    // within 25 ms into one emission.
                    val list = it.map { it.observe().skip(1) }
                    Observable.merge(list)
                            .debounce(25, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .map { this }
                }
                // Emit the current group first.
                .startWith(this)
    }

    fun availableFilters() = items.filter { it.state == Filter.State.AVAILABLE }

    fun enabledFilters() = items.filter { it.isEnabled }

    override fun reset() = items.forEach { it.reset() }
}
