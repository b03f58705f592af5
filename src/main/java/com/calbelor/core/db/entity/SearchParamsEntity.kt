package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.City
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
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

    fun toSearchParams(city: City): SearchParams = SearchParams(
        destinationData = DestinationData(
            type = DestinationType.CITY,
            city = city,
            hotel = null,
            poi = null,
            metaSearchRequired = true,
        ),
        checkIn = LocalDate.parse(checkIn),
        checkOut = LocalDate.parse(checkOut),
        adults = adults,
        kids = kids,
        currency = currency,
    )

    companion object {
        fun create(params: SearchParams): SearchParamsEntity = SearchParamsEntity(
            cityId = requireNotNull(params.destinationData.city).id,
            checkIn = params.checkIn.toString(),
            checkOut = params.checkOut.toString(),
            adults = params.adults,
            kids = params.kids,
            currency = params.currency,
        )
    }
}
