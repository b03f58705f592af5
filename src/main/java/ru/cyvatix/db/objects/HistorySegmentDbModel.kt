/*
 * Describes one route leg as serialized into segmentsDBString. Its type fields use the JSON keys
 * origin_type and destination_type.
 */
package ru.cyvatix.db.objects

import com.google.gson.annotations.SerializedName

data class HistorySegmentDbModel(
        val origin: String,
        val destination: String,
        val date: String,
        @SerializedName("origin_type")
        val originType: String,
        @SerializedName("destination_type")
        val destinationType: String
)
