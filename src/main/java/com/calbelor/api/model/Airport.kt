package com.calbelor.api.model

/**
 * An airport offered by the autocomplete.
 */
data class Airport(
    val id: Int,
    val code: String,
    val coordinates: Coordinates,
    val latinName: String,
    val name: String,
    val metaSearchRequired: Boolean
)
