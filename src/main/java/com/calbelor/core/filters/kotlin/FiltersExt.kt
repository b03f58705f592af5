/*
 * Extensions used by the filters: one computes the span from smallest to largest known distance
 * between a target and a hotel list, the other builds a "hotel" Poi from a destination hotel.
 */
package com.calbelor.core.filters.kotlin

import com.calbelor.api.model.Poi
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.params.DestinationData

fun List<GodHotel>.distanceRangeTo(distanceTarget: DistanceTarget): ClosedFloatingPointRange<Double> {
    val distances = mapNotNull { distanceTarget.distanceTo(it.hotel) }
        .sorted()
    // Hotels with no known distance are dropped, so an empty list, or one where no distance is
    // known, yields 0.0..0.0.
    val min = distances.firstOrNull() ?: 0.0
    val max = distances.lastOrNull() ?: 0.0
    return min..max
}

fun DestinationData.Hotel.createPoi(): Poi {
    return Poi(
        hotel.id,
        hotel.name,
        "hotel",
        hotel.coordinates,
        hotel.metaSearchRequired
    )
}
