/*
 * Uses the current params as the snapshot and restores them by assigning them back. Taking a
 * snapshot while params is null throws.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.FilterWithParams

abstract class SerializableFilterWithParams<T, P : Any> : FilterWithParams<T, P>(), SerializableFilter<T, P> {
    override fun takeSnapshot(): P = params ?: throw IllegalStateException("Required value was null.")
    override fun restoreStateFromSnapshot(snapshot: P) {
        params = snapshot
    }
}
