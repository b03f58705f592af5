/*
 * Turns a tag-keyed snapshot map into a string and back; either direction may return null.
 */
package com.ixdelia.filters.serialization.strategy

interface SerializationStrategy {
    fun deserialize(serialized: String): Map<String, Any>?
    fun serialize(snapshot: Map<String, Any>): String?
}
