package com.calbelor.api.model

/**
 * The hotels of each city asked for, and the places around them.
 */
data class LocationInfoResponse(
    val hotels: Map<City, List<Hotel>>,
    val pois: Map<City, List<Poi>>
)
