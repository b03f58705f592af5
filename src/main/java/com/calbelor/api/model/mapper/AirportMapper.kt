/*
 * Builds the Airport model from the proto, converting coordinates through CoordinatesMapper, while
 * metaSearchRequired is supplied by the caller rather than read from the message.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Airport

object AirportMapper {

    fun map(proto: com.calbelor.api.proto.Airport, metaSearchRequired: Boolean): Airport {
        return Airport(
            id = proto.id,
            code = proto.code,
            coordinates = CoordinatesMapper.map(proto.coords),
            latinName = proto.latinName,
            name = proto.name,
            metaSearchRequired = metaSearchRequired
        )
    }

}
