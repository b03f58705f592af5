/*
 * Mirrors Poi for storage, with title kept as name, and converts in both directions without
 * changing any value.
 */
package com.calbelor.core.db.entity.embedded

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Poi

/**
 * A place, embedded in a destination row and kept as JSON in a hotel's places; its field names
 * are its column and JSON names.
 */
data class PoiEntity(
    val id: Int,
    val name: String,
    val category: String,
    val coordinates: Coordinates,
    val distanceToHotel: Int?,
) {

    fun toPoi(): Poi = Poi(
        id = id,
        title = name,
        category = category,
        coordinates = coordinates,
        distanceToHotel = distanceToHotel,
    )

    companion object {
        // create and toPoi carry exactly these five fields. Poi's isMetaSearchRequired is not kept
        // here, which is why the destination row stores it in its own column and copies it back
        // after toPoi.
        fun create(poi: Poi): PoiEntity = PoiEntity(
            id = poi.id,
            name = poi.title,
            category = poi.category,
            coordinates = poi.coordinates,
            distanceToHotel = poi.distanceToHotel,
        )
    }
}
