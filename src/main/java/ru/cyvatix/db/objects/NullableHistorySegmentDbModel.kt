/*
 * Mirrors HistorySegmentDbModel but with nullable types, so parseSegments can read segment JSON
 * whose type keys are absent or null.
 */
package ru.cyvatix.db.objects

import com.google.gson.annotations.SerializedName

class NullableHistorySegmentDbModel(
        val origin: String,
        val destination: String,
        val date: String,
        @SerializedName("origin_type")
        val originType: String?,
        @SerializedName("destination_type")
        val destinationType: String?
)
