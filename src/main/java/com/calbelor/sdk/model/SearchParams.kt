package com.calbelor.sdk.model

import com.calbelor.sdk.model.params.DestinationData
import org.threeten.bp.LocalDate

data class SearchParams(
    val destinationData: DestinationData,
    val checkIn: LocalDate,
    val checkOut: LocalDate,
    val adults: Int,
    val kids: List<Int>,
    val currency: String,
)
