/*
 * Wraps a Gson instance whose only custom adapter is JsonAdapter, registered for the group's
 * snapshotType. Both methods pass that same type, so Gson routes the whole snapshot through the
 * adapter.
 */
package com.ixdelia.filters.serialization.strategy.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import com.ixdelia.filters.serialization.strategy.SerializationStrategy

class JsonSerializationStrategy(val filterGroup: SerializableFilterGroup<*, *>) : SerializationStrategy {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            filterGroup.snapshotType,
            JsonAdapter(filterGroup)
        )
        .create()

    override fun serialize(snapshot: Map<String, Any>): String {
        // Without the explicit type, Gson would look up the map's runtime class and miss the
        // registered adapter.
        return gson.toJson(snapshot, filterGroup.snapshotType)
    }

    /**
     * Input that is not valid JSON makes Gson throw; an empty input gives null.
     */
    override fun deserialize(serialized: String): Map<String, Any>? {
        return gson.fromJson<Map<String, Any>>(serialized, filterGroup.snapshotType)
    }
}
