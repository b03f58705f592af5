/*
 * Hands the conversion of a filter snapshot map to and from a string to the injected strategy, and
 * either direction may return null.
 */
package com.ixdelia.filters.serialization

import com.ixdelia.filters.serialization.strategy.SerializationStrategy

class SnapshotSerializer(private val strategy: SerializationStrategy) {
    fun serialize(snapshot: Map<String, Any>): String? = strategy.serialize(snapshot)
    fun deserialize(serialized: String): Map<String, Any>? = strategy.deserialize(serialized)
}
