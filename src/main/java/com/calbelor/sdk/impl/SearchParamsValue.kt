/*
 * Stores SearchParams in a key-value delegate as JSON through Gson. get reads the string and
 * parses it, and set writes the whole params back. The nested serializer handles the sealed
 * DestinationData: it writes a kind tag next to the subclass's fields and uses that tag to pick
 * the subclass when reading.
 */
package com.calbelor.sdk.impl

import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import java.lang.reflect.Type

/**
 * Search params kept as one JSON string; a missing key gives the default. The destination keeps
 * its kind (City, Hotel, Poi, MapPoint) beside its fields.
 */
internal class SearchParamsValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: SearchParams
) : TypedValue<SearchParams>(delegate, key, defaultValue) {

    /**
     * The adapter is registered for DestinationData itself, so the subclasses still go through
     * Gson's reflective adapter; this is what lets the adapter delegate to them without calling
     * itself.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(DestinationData::class.java, DestinationDataJson)
        .create()

    /**
     * An empty or missing string gives the default; malformed JSON makes Gson throw.
     */
    override fun get(): SearchParams =
        delegate.getString(key, "")
            .takeIf { it.isNotEmpty() }
            ?.let { gson.fromJson(it, SearchParams::class.java) }
            ?: defaultValue

    override fun set(value: SearchParams) {
        delegate.putString(key, gson.toJson(value))
    }

    private object DestinationDataJson : JsonSerializer<DestinationData>, JsonDeserializer<DestinationData> {

        private const val KIND = "kind"

        private val kinds = listOf(
            DestinationData.City::class.java,
            DestinationData.Hotel::class.java,
            DestinationData.Poi::class.java,
            DestinationData.MapPoint::class.java
        ).associateBy { it.simpleName }

        /**
         * Serialized by the runtime class, so a City gives its city field plus kind City.
         */
        override fun serialize(src: DestinationData, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            context.serialize(src, src.javaClass).asJsonObject.apply { addProperty(KIND, src.javaClass.simpleName) }

        /**
         * A kind not in the list makes getValue throw, so renaming a subclass breaks params
         * already stored.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DestinationData =
            context.deserialize(json, kinds.getValue(json.asJsonObject.get(KIND).asString))
    }
}
