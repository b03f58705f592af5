/*
 * Saves the dates, guests and currency of a favourite-hotel search, one row per city id, and turns
 * them back into SearchParams for a given City. Dates are stored as text with LocalDate.toString
 * and read with LocalDate.parse, so both sides use the ISO yyyy-MM-dd form.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.City
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import org.threeten.bp.LocalDate

/**
 * The search params of the favorite hotels of one city.
 */
@Entity(tableName = "favorite_search_params")
data class SearchParamsEntity(
    @PrimaryKey @ColumnInfo(name = "city_id") val cityId: Int,
    @ColumnInfo(name = "check_in") val checkIn: String,
    @ColumnInfo(name = "check_out") val checkOut: String,
    @ColumnInfo(name = "adults") val adults: Int,
    @ColumnInfo(name = "kids") val kids: List<Int>,
    @ColumnInfo(name = "currency") val currency: String,
) {

    /**
     * Only the city id is stored, so the caller supplies the full City. The timestamp is not
     * saved; it is set to the current time on every conversion.
     */
    fun toSearchParams(city: City): SearchParams = SearchParams(
        destinationData = DestinationData.City(city),
        calendarData = CalendarData(LocalDate.parse(checkIn), LocalDate.parse(checkOut)),
        guestsData = GuestsData(adults, kids),
        additionalData = AdditionalData(currency),
        timestamp = System.currentTimeMillis(),
    )

    companion object {
        // Throws IllegalArgumentException when the destination has no city id, so only searches
        // tied to a city can be stored. The city id is the primary key, so each city holds one set
        // of params.
        fun create(params: SearchParams): SearchParamsEntity = SearchParamsEntity(
            cityId = requireNotNull(params.destinationData.cityId),
            checkIn = params.calendarData.checkIn.toString(),
            checkOut = params.calendarData.checkOut.toString(),
            adults = params.guestsData.adults,
            kids = params.guestsData.kids,
            currency = params.additionalData.currency,
        )
    }
}
