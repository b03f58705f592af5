package com.ixdelia.filters.serialization.base

import com.ixdelia.filters.base.Filter

/**
 * Stores the opposite of the parent group, so a snapshot lists only the filters a user turned off.
 */
abstract class InvertedFilterGroup<T, F : Filter<out T>> : SerializableFilterGroup<T, F>() {

    // Returns snapshot contains only disabled filters at the time of serialization.
    override fun takeSnapshot() = serializableFilters()
            .filter { !it.isEnabled }
            .associate { it.tag to it.takeSnapshot() }
}
