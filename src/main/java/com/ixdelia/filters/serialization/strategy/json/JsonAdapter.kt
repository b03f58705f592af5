/*
 * Lets Gson write and read a whole filter snapshot as one JSON object keyed by filter tag. Both
 * directions start at rootGroup and walk its serializableFilters, recursing into nested groups.
 * Only tags that some group declares are written or read, and other keys are dropped without
 * error. Leaf values are handed back to Gson's context together with the filter's snapshotType.
 */
package com.ixdelia.filters.serialization.strategy.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.ixdelia.filters.serialization.base.SerializableFilter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import java.lang.reflect.Type

/**
 * Manual filters JSON serialization adapter. Each snapshot entry is matched to the filter with the same tag
 * and written or read with that filter's snapshot type, so the values of a Map<String, *> keep their types.
 *
 * Nested filter groups are handled by recursive calls.
 */
class JsonAdapter(val rootGroup: SerializableFilterGroup<*, *>) : JsonSerializer<Map<String, *>>,
    JsonDeserializer<Map<String, *>> {

    override fun serialize(src: Map<String, *>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        return serializeGroup(rootGroup, src, context)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Map<String, Any> {

        // The root JSON must be an object; an array or primitive throws ClassCastException at this
        // cast.
        return deserializeGroup(rootGroup, (json as JsonObject).entrySet(), context)
    }

    private fun serializeGroup(
        filterGroup: SerializableFilterGroup<*, *>,
        groupSnapshot: Map<String, *>,
        context: JsonSerializationContext
    ): JsonObject {

        val jsonObject = JsonObject()
        val filters = filterGroup.serializableFilters()

        // A tag with no matching filter is skipped; if two filters share a tag, find uses the
        // first.
        groupSnapshot.entries.forEach { (tag, value) ->
            filters.find { it.tag == tag }?.let { serializableFilter ->
                if (serializableFilter is SerializableFilterGroup<*, *>) {
                    // A group's value must be a Map, otherwise this cast throws.
                    jsonObject.add(tag, serializeGroup(serializableFilter, value as Map<String, Any>, context))
                } else {
                    // Passing snapshotType makes Gson use the filter's declared type, not only the
                    // value's runtime class.
                    jsonObject.add(tag, context.serialize(value, serializableFilter.snapshotType))
                }
            }
        }

        return jsonObject
    }

    private fun deserializeGroup(
        filterGroup: SerializableFilterGroup<*, *>,
        groupEntrySet: Set<MutableMap.MutableEntry<String, JsonElement>>,
        context: JsonDeserializationContext
    ): Map<String, Any> {

        val map = hashMapOf<String, Any>()
        val filters = filterGroup.serializableFilters()

        groupEntrySet.forEach { entry ->
            val tag = entry.key
            val value = entry.value
            filters.find { it.tag == tag }?.let { serializableFilter ->
                when (serializableFilter) {
                    is SerializableFilterGroup<*, *> -> {
                        // A nested group must be a JSON object too, or the cast throws.
                        map[tag] =
                            deserializeGroup(serializableFilter, (value as JsonObject).entrySet(), context)
                    }
                    else -> {
                        // Reading with snapshotType gives the declared type back. For example, an
                        // Int stays an Int instead of becoming Gson's default Double for untyped
                        // numbers.
                        map[tag] = context.deserialize(value, serializableFilter.snapshotType)
                    }
                }
            }
        }
        return map
    }
}
