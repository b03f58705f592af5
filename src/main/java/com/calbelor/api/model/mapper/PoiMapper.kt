/*
 * Converts a proto POI to the model, interning its category and mapping its location via
 * CoordinatesMapper; callers set the meta-search flag, false by default.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Poi
import com.calbelor.api.proto.Poi as PoiProto

object PoiMapper {

    fun map(proto: PoiProto, metaSearchRequired: Boolean = false): Poi {
        return Poi(
            id = proto.id,
            title = proto.name,
            category = proto.category.intern(),
            coordinates = CoordinatesMapper.map(proto.location),
            isMetaSearchRequired = metaSearchRequired
        )
    }
}
