/*
 * Copies the protobuf lat and lon fields into a Coordinates model.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Coordinates
import com.calbelor.api.proto.Coords

internal object CoordinatesMapper {

    fun map(proto: Coords) =
        Coordinates(
            latitude = proto.lat,
            longitude = proto.lon
        )
}
