/*
 * Describes a place by id, title, category and coordinates. distanceToHotel defaults to null,
 * which Hotel.nearestPoisByCategory treats as having no distance. The second constructor maps a
 * name and slug onto title and category.
 */
package com.calbelor.api.model

import java.io.Serializable

/**
 * Equality covers all six fields, so one place with and without a distance compares unequal; Hotel
 * matches places by id instead.
 */
data class Poi(
    val id: Int,
    val title: String,
    val category: String,
    val coordinates: Coordinates,
    val distanceToHotel: Int? = null,
    val isMetaSearchRequired: Boolean = false,
) : Serializable {

    /**
     * A place made from an autocomplete item (an airport) or a hotel, named by its slug.
     */
    constructor(
        id: Int,
        name: String,
        slug: String,
        coordinates: Coordinates,
        metaSearchRequired: Boolean
    ) : this(
        id = id,
        title = name,
        category = slug,
        coordinates = coordinates,
        isMetaSearchRequired = metaSearchRequired
    )
}
