/*
 * Encodes a snapshot with Java object serialization, then turns the bytes into a string through
 * the injected Base64 functions. Each value is serialized into its own byte array, and nested maps
 * recurse. The resulting tag-to-bytes map is then serialized again and encoded. deserialize undoes
 * these steps in reverse order. An exception while writing or reading an object stream goes to
 * errorHandler, and only that entry is left out. Exceptions thrown by the Base64 functions are not
 * caught here.
 */
package com.ixdelia.filters.serialization.strategy.native_

import com.ixdelia.filters.serialization.strategy.SerializationStrategy
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class NativeSerializationStrategy(
    private val base64Encoder: (ByteArray) -> String,
    private val base64Decoder: (String) -> ByteArray,
    private val errorHandler: (Throwable) -> Unit
) : SerializationStrategy {

    override fun serialize(snapshot: Map<String, Any>): String? {

        return serializeGroup(snapshot)?.let(base64Encoder)
    }

    override fun deserialize(serialized: String): Map<String, Any>? {

        return base64Decoder.invoke(serialized).deserialize()?.let {
            // The cast assumes the outer object is the tag-to-bytes map that serializeGroup
            // writes.
            deserializeGroup(it as Map<String, ByteArray>)
        }
    }

    private fun serializeGroup(groupSnapshot: Map<String, Any>): ByteArray? {

        val bytesSnapshot = hashMapOf<String, ByteArray>()

        groupSnapshot.forEach { (tag, value) ->

            if (value is Map<*, *>) {
                // Any Map value is treated as a nested group. So a leaf value that is itself a map
                // is also split into per-entry bytes rather than written whole.
                serializeGroup(value as Map<String, Any>)?.let {
                    bytesSnapshot[tag] = it
                }
            } else {
                // A value that is not Serializable makes writeObject throw; the handler is called
                // and the tag is missing from the result.
                value.serialize()?.let {
                    bytesSnapshot[tag] = it
                }
            }
        }
        return bytesSnapshot.serialize()
    }

    private fun deserializeGroup(groupSnapshot: Map<String, ByteArray>): Map<String, Any> {

        val unbytedSnapshot = hashMapOf<String, Any>()

        groupSnapshot.entries.forEach { (key, byteArray) ->
            byteArray.deserialize()?.let {
                // A decoded Map is taken to be a nested group of byte arrays, which mirrors how
                // serializeGroup stores groups.
                if (it is Map<*, *>) {
                    unbytedSnapshot[key] = deserializeGroup(it as Map<String, ByteArray>)
                } else {
                    unbytedSnapshot[key] = it
                }
            }
        }
        return unbytedSnapshot
    }

    private fun Any.serialize(): ByteArray? = try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        ObjectOutputStream(byteArrayOutputStream).writeObject(this)
        byteArrayOutputStream.toByteArray()
    } catch (e: Exception) {
        errorHandler.invoke(e)
        null
    }

    private fun ByteArray.deserialize(): Any? = try {
        val byteArrayInputStream = ByteArrayInputStream(this)
        ObjectInputStream(byteArrayInputStream).readObject()
    } catch (e: Exception) {
        errorHandler.invoke(e)
        null
    }
}
