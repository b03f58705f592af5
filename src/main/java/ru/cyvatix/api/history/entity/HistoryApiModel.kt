/*
 * Models one search-history entry for Gson JSON mapping, with nested types for its fare and for
 * each leg's date, origin and destination.
 */
package ru.cyvatix.api.history.entity

import com.google.gson.annotations.SerializedName
import ru.cyvatix.core.search.params.Passengers

/**
 * Both id and price may be null; searchDate and tripClass are read from and written to the
 * snake_case JSON keys named in their annotations.
 */
data class HistoryApiModel(val id: Long?,
                           @field:SerializedName("initiated_at") val searchDate: String,
                           val passengers: Passengers,
                           val price: HistoryApiModel.Price?,
                           val segments: List<Segment>,
                           @field:SerializedName("trip_class") val tripClass: String) {

    data class Price(val value: Int?,
                     val currency: String = "")

    data class Segment(val date: String,
                       val origin: IataPoint,
                       val destination: IataPoint)

    data class IataPoint(val code: String, val type: String)
}
