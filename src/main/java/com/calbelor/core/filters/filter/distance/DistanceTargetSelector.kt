/*
 * Turns destination data, plus optional season data per city, into the target that hotel distances
 * are measured from.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.sdk.model.params.DestinationData

interface DistanceTargetSelector {

    fun select(
        destinationData: DestinationData,
        seasonsInCities: Map<City, List<Season>>? = null
    ): DistanceTarget
}
