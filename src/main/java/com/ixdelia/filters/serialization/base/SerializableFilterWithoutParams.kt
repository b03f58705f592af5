/*
 * Snapshots the on/off flag and restores it by assigning it to params.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterWithoutParams

abstract class SerializableFilterWithoutParams<T> : FilterWithoutParams<T>(), SerializableFilter<T, Boolean> {
    override val snapshotType: Class<Boolean> = Boolean::class.java
    override fun takeSnapshot(): Boolean = params ?: throw IllegalStateException("Required value was null.")
    override fun restoreStateFromSnapshot(snapshot: Boolean) {
        params = snapshot
    }

    /**
     * Restoring is allowed only when the filter is available and the flag would change, for
     * example a disabled filter with a snapshot of true.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Boolean): Boolean {
        return state == Filter.State.AVAILABLE
                && isEnabled != snapshot
    }
}
