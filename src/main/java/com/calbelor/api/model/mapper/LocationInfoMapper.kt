/*
 * Builds location info by passing every hotel and its related lookup maps through HotelMapper,
 * grouping the hotels by city, then collecting each city's distinct POIs.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.LocationInfoResponse
import com.calbelor.api.model.Poi
import com.calbelor.api.proto.LocationInfoResponse as LocationInfoResponseProto

object LocationInfoMapper {

    fun map(proto: LocationInfoResponseProto): LocationInfoResponse {
        return with(proto) {
            val hotelsWithCities = HotelMapper.map(
                hotelsProto = hotelsMap.values,
                locationsProto = locationsMap,
                poisProto = poisMap,
                trustYouProto = trustyouMap,
                districtsProto = districtsMap,
                knownGuestsProto = hotelsKnownGuestsMap,
                badgesProto = badgesMap,
                amenitiesProto = hotelsAmenitiesMap
            )
                .groupBy(Hotel::city)
            // Each city gets the POIs of all its hotels with repeats by id removed, keeping the
            // first one seen; both maps share the same city keys.
            LocationInfoResponse(hotelsWithCities, hotelsWithCities.mapValues { (_, hotels) ->
                hotels.flatMap(Hotel::pois).distinctBy(Poi::id)
            })
        }
    }
}
