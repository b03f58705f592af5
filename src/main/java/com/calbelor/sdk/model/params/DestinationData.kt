package com.calbelor.sdk.model.params

import com.calbelor.api.model.City
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi

/**
 * A destination to search in: a city, a hotel or a place, by its type.
 */
data class DestinationData(
    val type: DestinationType,
    val city: City?,
    val hotel: Hotel?,
    val poi: Poi?,
    val metaSearchRequired: Boolean,
)
