/*
 * Converts a POI zone response into zone models whose levels hold polygons of points mapped by
 * CoordinatesMapper, with display order taken from a separate list.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.PoiZone
import com.calbelor.api.proto.PoiZoneResponse

object PoiZonesMapper {

    fun map(proto: PoiZoneResponse): List<PoiZone> {
        return proto.poiZonesMap.map { (id, zone) ->
            val levels = zone.levelsList.map { level ->
                PoiZone.Level(
                    depth = level.depth.intern(),
                    polygons = level.polygonsList.map { polygon ->
                        PoiZone.Polygon(
                            coordinates = polygon.coordsList.map(CoordinatesMapper::map)
                        )
                    }
                )
            }
            // Position of the zone id in displayOrderList, so a list of b then a gives zone a the
            // order 1; an unlisted id gets null.
            val displayOrder = proto.displayOrderList.indexOf(id).takeIf { index -> index != -1 }
            PoiZone(
                title = zone.localizedTitle,
                levels = levels,
                id = id,
                displayOrder = displayOrder
            )
        }
    }
}
