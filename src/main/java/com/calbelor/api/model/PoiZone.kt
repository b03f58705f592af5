/*
 * Nests a zone as levels, levels as polygons, and polygons as coordinate lists; one level can hold
 * several separate polygons.
 */
package com.calbelor.api.model

/**
 * An area of a city drawn on the map, by levels of depth; [displayOrder] is its place in the
 * zone list, null when the list leaves it out.
 */
data class PoiZone(
    val title: String,
    val levels: List<Level>,
    val id: String,
    val displayOrder: Int?
) {

    data class Level(
        val depth: String,
        val polygons: List<Polygon>
    )

    data class Polygon(
        val coordinates: List<Coordinates>
    )
}
