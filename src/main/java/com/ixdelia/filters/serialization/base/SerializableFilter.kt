/*
 * Adds snapshots to a filter: snapshotType exposes S at runtime, and canBeRestoredFromSnapshot
 * lets callers test a snapshot before restoring from it.
 */
package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter
import java.lang.reflect.Type

/**
 * A filter whose state can be taken as a snapshot of type S and restored from it.
 */
interface SerializableFilter<T, S> : Filter<T> {

    val snapshotType: Type

    fun takeSnapshot(): S

    fun restoreStateFromSnapshot(snapshot: S)

    fun canBeRestoredFromSnapshot(snapshot: S): Boolean
}
