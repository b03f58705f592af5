/*
 * Saves and restores a group's state as a map from child tag to that child's snapshot. Only
 * available children that implement SerializableFilter are covered.
 */
package com.ixdelia.filters.serialization.base

import com.google.gson.reflect.TypeToken
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.base.FilterGroup
import java.lang.reflect.Type

abstract class SerializableFilterGroup<T, F : Filter<out T>> : FilterGroup<T, F>(), SerializableFilter<T, Map<String, Any?>> {

    override val snapshotType: Type = genericType<Map<String, Any?>>()

    /**
     * Only enabled children are stored, and on restore any child absent from the map keeps its
     * current state.
     */
    override fun takeSnapshot(): Map<String, Any?> {
        return serializableFilters()
                .asSequence()
                .filter { it.isEnabled }
                .associate { it.tag to it.takeSnapshot() }
    }

    override fun restoreStateFromSnapshot(snapshot: Map<String, Any?>) {
        val children = serializableFilters().associateBy { it -> it.tag }
        // Unknown tags are skipped, and so are children that reject their params.
        snapshot.forEach { (tag, params) ->
            children[tag]?.takeIf { it.canBeRestoredFromSnapshot(params) }?.restoreStateFromSnapshot(params)
        }
    }

    override fun canBeRestoredFromSnapshot(snapshot: Map<String, Any?>): Boolean {
        val children = serializableFilters().associateBy { it -> it.tag }
        // True when at least one tag matches a child that accepts its params, so an empty snapshot
        // gives false.
        return snapshot.any { (tag, params) -> children[tag]?.canBeRestoredFromSnapshot(params) ?: false }
    }

    private inline fun <reified T> genericType() = object : TypeToken<T>() {}.type

    fun serializableFilters(): List<SerializableFilter<T, Any?>> {
        val result = mutableListOf<SerializableFilter<T, Any?>>()
        availableFilters().forEach { if (it is SerializableFilter<*, *>) result += (it as SerializableFilter<T, Any?>) }
        return result
    }
}
