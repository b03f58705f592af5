/*
 * Keeps a map-shaped filters snapshot as one serialized string in a key-value store, and reads it
 * back through the same serializer.
 */
package com.calbelor.core.filters.impl

import android.util.Base64
import com.ixdelia.filters.serialization.SnapshotSerializer
import com.ixdelia.filters.serialization.strategy.native_.NativeSerializationStrategy
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import timber.log.Timber

internal class FiltersSnapshotValue(
        delegate: KeyValueDelegate, key: String
) : TypedValue<Map<String, Any>>(delegate, key, emptyMap()) {

    /**
     * Serialized bytes are converted to and from text with Android Base64, and serializer errors
     * are logged as warnings.
     */
    private val serializer = SnapshotSerializer(
            strategy = NativeSerializationStrategy(
                    base64Encoder = { Base64.encodeToString(it, Base64.DEFAULT) },
                    base64Decoder = { Base64.decode(it, Base64.DEFAULT) },
                    errorHandler = { error -> Timber.tag("SnapshotSerializer").w(error) }
            )
    )

    /**
     * This falls back to an empty map when the key is absent or when deserialization yields null.
     */
    override fun get(): Map<String, Any> =
        delegate.takeIf { it.contains(key) }
                ?.let { it.getString(key, "") }
                ?.let(serializer::deserialize)
                .orEmpty()

    override fun set(value: Map<String, Any>) {
        // A null serialization result is stored as an empty string.
        delegate.putString(key, serializer.serialize(value).orEmpty())
    }

}
