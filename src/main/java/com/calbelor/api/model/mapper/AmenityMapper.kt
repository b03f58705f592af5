/*
 * Builds an AmenityShort from an Amenity message and a caller-supplied id.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.AmenityShort
import com.calbelor.api.proto.Amenity

object AmenityMapper {

    /**
     * Interning category lets repeated category values share one string instance.
     */
    fun map(proto: Amenity, id: Int): AmenityShort {
        return AmenityShort(
            id = id,
            name = proto.name,
            slug = proto.slug,
            category = proto.category.intern()
        )
    }

}
