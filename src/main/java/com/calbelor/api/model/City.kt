/*
 * Holds a city with its local and Latin names, its country, centre coordinates, IATA codes and
 * seasons. stateCode and metaSearchRequired have defaults, so callers may leave them out.
 */
package com.calbelor.api.model

/**
 * LocationInfoResponse uses City as a map key, so equality and hashCode take in every field, lists
 * included.
 */
data class City(
    val id: Int,
    val code: String,
    val name: String,
    val latinName: String,
    val fullName: String,
    val parentsNames: List<String>?,
    val latinFullName: String,
    val countryId: Int,
    val countryCode: String,
    val countryName: String,
    val latinCountryName: String,
    val centerCoordinates: Coordinates,
    val iatas: List<String>,
    val climatePart: List<Season>,
    val hotelsCount: Int,
    val stateCode: String = "",
    val metaSearchRequired: Boolean = false,
)
