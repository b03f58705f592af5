package com.calbelor.api.model

/**
 * What the autocomplete found for a term; airports come once more among the pois, as places of
 * the "airport" category.
 */
data class AutocompleteResponse(
    val airports: List<Airport>,
    val cities: List<City>,
    val hotels: List<Hotel>,
    val pois: List<Poi>
)
