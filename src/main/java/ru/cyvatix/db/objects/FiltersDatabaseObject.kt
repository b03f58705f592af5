/*
 * ORMLite row of the filters table that keeps one filter snapshot map as serialized text, keyed by
 * a direction hash. Snapshots go in through setDataAndSerialize and come back out through
 * getDeserializedData, both using the same SnapshotSerializer instance. The serializer has no
 * DatabaseField annotation, so it is not stored and is built anew for each object.
 */
package ru.cyvatix.db.objects

import android.util.Base64

import com.google.gson.JsonSyntaxException
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.ixdelia.filters.serialization.SnapshotSerializer
import com.ixdelia.filters.serialization.strategy.native_.NativeSerializationStrategy

import timber.log.Timber

@DatabaseTable(tableName = "filters")
class FiltersDatabaseObject() {
    /**
     * Not exposed; getId returns the direction hash instead.
     */
    @DatabaseField(generatedId = true)
    private var id: Int? = null

    @DatabaseField(columnName = "serialized_data")
    private var serializedData: String? = null

    @DatabaseField(columnName = COLUMN_DIRECTION_ID)
    private var directionHash: String = ""

    /**
     * Snapshot bytes are stored as Base64 text, encoded on serialize and decoded on deserialize.
     */
    private val serializer =
            SnapshotSerializer(
                NativeSerializationStrategy(
                    base64Encoder = { byteArray -> Base64.encodeToString(byteArray, Base64.DEFAULT) },
                    base64Decoder = { s -> Base64.decode(s, Base64.DEFAULT) },
                    errorHandler = { t -> Timber.tag("FiltersSerializer").w(t) }
                )
            )

    /**
     * Serializes right away so the new object can be passed straight to dao.create.
     */
    constructor(directionHash: String, snapshot: Map<String, Any>) : this() {
        this.directionHash = directionHash
        setDataAndSerialize(snapshot)
    }

    @Throws(JsonSyntaxException::class, ClassCastException::class)
    fun getDeserializedData(): Map<String, Any>? {
        // Returns null while no data has been serialized. Errors from deserializing can come out
        // as the declared exceptions.
        return serializedData?.let { serializer.deserialize(it) }
    }

    fun getId(): String {
        return directionHash
    }

    /**
     * Replaces the whole stored text. The change reaches the database only after the caller runs
     * update or create.
     */
    fun setDataAndSerialize(snapshot: Map<String, Any>) {
        this.serializedData = serializer.serialize(snapshot)
    }

    companion object {
        const val COLUMN_DIRECTION_ID = "direction_id"
    }
}
